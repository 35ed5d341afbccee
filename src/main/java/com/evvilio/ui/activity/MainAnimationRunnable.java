/*
 * Starts or stops the refresh button's animation: only View.VISIBLE starts freshAnimation, and any
 * other value, such as INVISIBLE or GONE, clears it. The button's own visibility is left
 * unchanged.
 */
package com.evvilio.ui.activity;

import android.view.View;

class MainAnimationRunnable implements Runnable {
	final MainActivity activity;
	private final int visibility;

	MainAnimationRunnable(MainActivity activity, int visibility) {
		this.activity = activity;
		this.visibility = visibility;
	}

	@Override
	public void run() {
		if (visibility == View.VISIBLE) {
			activity.freshButton.startAnimation(activity.freshAnimation);
		} else {
			activity.freshButton.clearAnimation();
		}
	}
}
