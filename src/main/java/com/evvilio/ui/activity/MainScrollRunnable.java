/*
 * Scrolls the channel at currentIndex to the center when run, reading the index at run time rather
 * than at construction.
 */
package com.evvilio.ui.activity;

class MainScrollRunnable implements Runnable {
	final MainActivity activity;

	MainScrollRunnable(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.scrollChannelToCenter(activity.channelsContainer
				.getChildAt(activity.currentIndex));
	}
}
