/*
 * Forwards the news list adapter's item count to FavoritesActivity.updateEmptyState each time the
 * adapter reports that the count changed.
 */
package com.evvilio.ui.activity;

import com.evvilio.ui.activity.adapters.NewsListAdapter;

class FavoritesItemListener implements
		NewsListAdapter.OnCountChangedListener {
	final FavoritesActivity activity;

	FavoritesItemListener(FavoritesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCountChanged(int count) {
		activity.updateEmptyState(count);
	}
}
