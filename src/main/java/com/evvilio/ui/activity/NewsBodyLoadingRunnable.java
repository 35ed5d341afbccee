/*
 * Restores the load-more button in NewsBodyActivity and hides the progress spinner beside it.
 */
package com.evvilio.ui.activity;

import android.view.View;

class NewsBodyLoadingRunnable implements Runnable {

	final NewsBodyActivity activity;

	NewsBodyLoadingRunnable(NewsBodyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.loadMoreButton.setVisibility(View.VISIBLE);
		activity.loadMoreProgress.setVisibility(View.GONE);
	}
}
