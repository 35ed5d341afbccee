/*
 * Hides the activity's indexText when an animation ends; ImagePagerAnimationStartListener makes it
 * visible when an animation starts.
 */
package com.evvilio.ui.activity;

import android.view.View;
import android.view.animation.Animation;

import com.evvilio.util.AnimationListenerAdapter;

class ImagePagerAnimationEndListener extends AnimationListenerAdapter {
	final ImagePagerActivity activity;

	ImagePagerAnimationEndListener(ImagePagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		activity.indexText.setVisibility(View.GONE);
	}
}
