/*
 * Pull-to-refresh trigger: marks the news list fragment as refreshing, then starts a load with
 * request type 1, which NewsLoadCallback handles as the refresh path.
 */
package com.evvilio.ui.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 下拉刷新监听器
 *
 */
class RefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

	final NewsListFragment newsListFragment;

    RefreshListener(NewsListFragment fragment) {
        newsListFragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        newsListFragment.refreshing = true;
        newsListFragment.loadNews(1);
    }
}
