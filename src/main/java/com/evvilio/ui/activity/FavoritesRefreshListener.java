/*
 * Starts a favorites fetch when the user pulls the list to refresh.
 */
package com.evvilio.ui.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class FavoritesRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	final FavoritesActivity activity;

	FavoritesRefreshListener(FavoritesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// FavoritesRequestCallback sets ready true while a request is pending and false again in
		// its onStart, so a pull during a pending request starts no second fetch.
		if (!activity.ready) {
			activity.fetchNewsList();
		}
	}
}
