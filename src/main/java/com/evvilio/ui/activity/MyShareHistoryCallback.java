/*
 * Routes the outcome of a share-history request back to MyShareHistoryActivity, with mode telling
 * a first load apart from a load-more.
 */
package com.evvilio.ui.activity;

import com.evvilio.MyApplication;
import com.evvilio.util.Logger;
import com.evvilio.util.NetController;
import com.evvilio.core2.Store;
import com.evvilio.api.response.Envelope;
import com.evvilio.message.builder.NoOpListener;

class MyShareHistoryCallback extends NoOpListener {

	final MyShareHistoryActivity activity;
	/**
	 * A value of 0 means the first load, which refreshes the theme in onStore; any other value
	 * shows the load-more footer instead.
	 */
	private final int mode;

	MyShareHistoryCallback(MyShareHistoryActivity activity, int mode) {
		this.activity = activity;
		this.mode = mode;
	}

	@Override
	public void onError(int code, String msg,Exception e) {
		Logger.logException(getClass(), "WithdrawalsHistoryActivity#onFail", e);
		activity.showTip(NetController.describeError(e, MyApplication.getInstance().getApplicationContext()));
	}

	@Override
	public void onResponse(Envelope response) {
		// Parsing is left to the activity's static onHistoryData, which also gets the mode.
		MyShareHistoryActivity.onHistoryData(activity, response, mode);
	}

	@Override
	public void onStore(Store<?> store) {
		activity.loader = null;
		activity.loader = store;
		if (mode == 0) {
			activity.refreshTheme();
		} else {
			activity.showLoadMore();
		}
	}

	@Override
	public void onStart() {
		activity.hideLoading();
		activity.hideLoadMore();
	}
}
