/*
 * Makes the activity's indexText visible as soon as an animation starts;
 * ImagePagerAnimationEndListener hides it again when an animation ends.
 */
package com.evvilio.ui.activity;

import android.view.View;
import android.view.animation.Animation;

import com.evvilio.util.AnimationListenerAdapter;

class ImagePagerAnimationStartListener extends AnimationListenerAdapter {
	final ImagePagerActivity activity;

	ImagePagerAnimationStartListener(ImagePagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(Animation animation) {
		activity.indexText.setVisibility(View.VISIBLE);
	}
}
