/*
 * Reloads page 0 on pull-to-refresh, skipping the request while activity.loading shows that a
 * first-page search is already running.
 */
package com.evvilio.ui.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class SearchRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

	final SearchActivity activity;

	SearchRefreshListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		if (!activity.loading) {
			activity.loadNews(0);
		}
	}
}
