/*
 * Loads the image at a fixed position of activity.images when run; that position must be a valid
 * index at that moment.
 */
package com.evvilio.ui.activity;

class NewsBodyShowItemRunnable implements Runnable {

	final NewsBodyActivity activity;
	private final int position;

	NewsBodyShowItemRunnable(NewsBodyActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void run() {
		activity.loadImage(activity.images.get(position));
	}
}
