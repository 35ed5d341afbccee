package com.evvilio.ui.activity;

import com.evvilio.util.ImageInfo;

class NewsBodyShowItemRunnable implements Runnable {

	final NewsBodyActivity activity;
	private final int position;

	NewsBodyShowItemRunnable(NewsBodyActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void run() {
		// position must be a valid index in activity.images, or get throws.
		activity.loadImage((ImageInfo) activity.images.get(position));
	}
}
