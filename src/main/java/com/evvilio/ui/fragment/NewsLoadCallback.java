/*
 * Handles the events of one news list request. requestType 1 completes the pull-to-refresh gesture
 * and drives the empty-state view; 0 shows the load-more footer. onStore shows the load bar, and
 * onStart hides it and clears the fragment's loading flag for this type. onResponse passes the
 * envelope to handleNewsResponse unless the fragment's data was cleared, and onError either shows
 * the error or falls back to cached news.
 */
package com.evvilio.ui.fragment;

import android.view.View;

import com.evvilio.core2.ProtocolException;
import com.evvilio.core2.Store;
import com.evvilio.message.builder.NoOpListener;
import com.evvilio.api.response.Envelope;

/**
 * 新闻列表数据获取回调
 *
 */
class NewsLoadCallback extends NoOpListener {

	final NewsListFragment newsListFragment;
    private final int requestType;

    NewsLoadCallback(NewsListFragment fragment, int requestType) {
        newsListFragment = fragment;
        this.requestType = requestType;
    }

    @Override
    public void onStore(Store<?> data) {
        newsListFragment.setLoadBarVisibility(View.VISIBLE);
        if (requestType == 0) {
            newsListFragment.showLoadMoreFooter();
        }
    }

    @Override
    public void onResponse(Envelope response) {
        // Responses that arrive after the fragment cleared its data are dropped, so no items are
        // added to a cleared list.
        if (newsListFragment.dataCleared)
            return;
        boolean isEmpty = newsListFragment.handleNewsResponse(requestType, response);
        if (requestType == 1) {
            // Refresh only: if handleNewsResponse returns true while the list already holds items,
            // the no-data view is hidden and its animation stopped. Any other outcome sets the
            // no-data view INVISIBLE.
            if (isEmpty && newsListFragment.newsItems != null && newsListFragment.newsItems.size() > 0) {
                newsListFragment.noDataRound.clearAnimation();
                newsListFragment.noDataView.setVisibility(View.GONE);
            } else {
                newsListFragment.setNoDataVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onStart() {
        newsListFragment.setLoadBarVisibility(View.GONE);
        if (requestType == 1) {
            newsListFragment.self.pullToRefreshList.onRefreshComplete();
        }
        newsListFragment.setLoadingFlag(requestType, false);
    }

    @Override
    public void onError(int errorId, String errorMessage, Exception exception) {
        // A failed refresh passes the exception to showError; any other failed load falls back to
        // cached news.
        newsListFragment.hideLoadMoreFooter();
        if (requestType == 1) {
            newsListFragment.self.pullToRefreshList.onRefreshComplete();
            newsListFragment.showError(exception);
        } else {
            newsListFragment.loadCachedNews();
        }

        // Only when the list is null or empty: a ProtocolException shows the no-data view, and any
        // other exception keeps it invisible.
        if (newsListFragment.newsItems == null || newsListFragment.newsItems.size() <= 0)
            newsListFragment.setNoDataVisibility(exception instanceof ProtocolException ? View.VISIBLE : View.INVISIBLE);
    }
}
