/*
 * Drives the favorites screen through one network request. onStore records the pending Store and
 * shows the progress bar over a hidden list. onStart stops the pull-to-refresh animation and hides
 * the progress bar. onResponse reveals the list and passes the envelope to the activity, and
 * onError logs the exception and shows a tip. The activity's ready flag, set through
 * setRefreshing, marks a pending request.
 */
package com.evvilio.ui.activity;

import com.evvilio.MyApplication;
import com.evvilio.core2.Store;
import com.evvilio.message.builder.NoOpListener;
import com.evvilio.api.response.Envelope;
import com.evvilio.util.Logger;
import com.evvilio.util.NetController;

import java.net.SocketTimeoutException;

class FavoritesRequestCallback extends NoOpListener {
	final FavoritesActivity activity;

	FavoritesRequestCallback(FavoritesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(int status, String message, Exception exception) {
		Logger.logException(getClass(), "refreshRemoteNews#onFail", exception);
		// Timeouts skip the failure layout, but like every other error they still get a text tip
		// from NetController.describeError.
		if (!(exception instanceof SocketTimeoutException)) {
			activity.showFailedTips();
		}
		activity.showTip(NetController.describeError(exception, MyApplication
				.getInstance().getApplicationContext()));
	}

	@Override
	public void onResponse(Envelope envelope) {
		activity.showView(activity.listView);
		activity.handleNewsListData(envelope);
	}

	@Override
	public void onStore(Store<?> store) {
		activity.loader = null;
		activity.loader = store;
		// While ready is true, FavoritesRefreshListener ignores pulls.
		setRefreshing(true);

		activity.showView(activity.progressBar);
		activity.hideView(activity.listView);
		activity.hideView(activity.tipsLayout);
	}

	@Override
	public void onStart() {
		activity.refreshListView.onRefreshComplete();
		setRefreshing(false);

		activity.hideView(activity.progressBar);
	}

	private void setRefreshing(boolean value) {
		activity.ready = value;
	}
}
