// Replaces the PullToRefresh library's internal Utils, written for this project: keeps its warnDeprecation and
// adds getRotateAnimation (the spinner turn the app's own screens use).
package com.handmark.pulltorefresh.library.internal;

import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

public class Utils {
	static final String LOG_TAG = "PullToRefresh";

	public static void warnDeprecation(String deprecated, String replacement) {
		Log.w(LOG_TAG, "Attribute " + deprecated + " is deprecated, use " + replacement);
	}

	/** One turn about the view's centre every 800 ms, repeated forever. */
	public static Animation getRotateAnimation() {
		Animation animation = new RotateAnimation(0, 359, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		animation.setInterpolator(new LinearInterpolator());
		animation.setRepeatCount(Animation.INFINITE);
		animation.setDuration(800);
		return animation;
	}
}
