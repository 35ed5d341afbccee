/*
 * Scrolls the search results list to its first row when run.
 */
package com.evvilio.ui.activity;

class SearchScrollTopRunnable implements Runnable {

	final SearchActivity activity;

	SearchScrollTopRunnable(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.listView.setSelection(0);
	}
}
