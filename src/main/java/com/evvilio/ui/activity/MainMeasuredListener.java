/*
 * Once the channel scroll view reports that it has been measured, this scrolls the channel view at
 * currentIndex to the center; MainScrollRunnable does the same as a Runnable.
 */
package com.evvilio.ui.activity;

import com.evvilio.ui.customview.NewsColumnsHorizontalScrollView;

class MainMeasuredListener implements NewsColumnsHorizontalScrollView.onMeasuredListener {
	final MainActivity activity;

	MainMeasuredListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onMeasured() {
		// getChildAt returns null for an index outside the container's children.
		activity.scrollChannelToCenter(activity.channelsContainer
				.getChildAt(activity.currentIndex));
	}
}
