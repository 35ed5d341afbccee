/*
 * Tracks one search request for SearchActivity, where page 0 is a fresh search and any other page
 * is a load-more. onStore sets the matching busy flag and shows either the full progress layout or
 * the footer, and onStart clears the flag and ends pull-to-refresh for page 0.
 */
package com.evvilio.ui.activity;

import android.view.View;

import com.evvilio.MyApplication;
import com.evvilio.R;
import com.evvilio.util.Logger;
import com.evvilio.util.NetController;
import com.evvilio.core2.Store;
import com.evvilio.api.response.Envelope;
import com.evvilio.message.builder.NoOpListener;

class SearchCallback extends NoOpListener {

	final SearchActivity activity;
	private final int page;

	SearchCallback(SearchActivity activity, int page) {
		this.activity = activity;
		this.page = page;
	}

	@Override
	public void onResponse(Envelope response) {
		activity.showView(activity.listView);
		activity.handleResponse(page, response);
		activity.listView.postInvalidate();
	}

	@Override
	public void onStore(Store<?> store) {
		setLoading(true);
		if (page == 0) {
			activity.showView(activity.progressLayout);
			activity.hideView(activity.listView);
			activity.hideView(activity.tipsLayout);
		} else {
			activity.showLoadMore();
		}
		activity.loader = null;
		activity.loader = store;
	}

	@Override
	public void onStart() {
		Logger.logDebug("SearchActivity#onEnd--->>onEnd");
		if (page == 0) {
			activity.pullListView.onRefreshComplete();
		}
		setLoading(false);
		activity.hideView(activity.progressLayout);
	}

	@Override
	public void onError(int code, String msg,Exception e) {
		Logger.logException(getClass(), "SearchActivity#onFail", e);
		activity.onLoadEnd();
		activity.hideLoadMore();
		activity.showTip(NetController.describeError(e, MyApplication.getInstance().getApplicationContext()));
		// A page of -1 also shows the failed text in the load-more footer.
		if (page == -1) {
			activity.loadMoreFooter.setVisibility(View.VISIBLE);
			activity.loadMoreText.setText(R.string.loadmore_tips_failed);
		}
	}

	/**
	 * Page 0 maps to activity.loading, which SearchRefreshListener checks before starting a
	 * refresh; every other page maps to refreshing.
	 */
	private void setLoading(boolean loading) {
		if (page == 0) {
			activity.loading = loading;
		} else {
			activity.refreshing = loading;
		}
	}
}
