/*
 * Resizes the body WebView to fit its content at the current zoom.
 */
package com.evvilio.ui.activity;

import android.view.ViewGroup;

class NewsBodyResizeRunnable implements Runnable {

	final NewsBodyActivity activity;
	private final int baseHeight;

	NewsBodyResizeRunnable(NewsBodyActivity activity, int baseHeight) {
		this.activity = activity;
		this.baseHeight = baseHeight;
	}

	@Override
	public void run() {
		ViewGroup.LayoutParams params = activity.bodyWebView.getLayoutParams();
		// For example, baseHeight 1000 at scale 1.5 gives 1500 + 80 = 1580; the cast drops any
		// fraction.
		params.height = (int)(baseHeight * activity.bodyWebView.getScale()) + 80;
		activity.bodyWebView.setLayoutParams(params);
	}
}
