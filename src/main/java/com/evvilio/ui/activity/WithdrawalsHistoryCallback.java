/*
 * Callback for WithdrawalsHistoryActivity. The mode fixed at construction picks the path in
 * onStore and is passed with each envelope to handleHistoryResponse. onStart hides both the
 * loading and the load-more views. onError logs the exception and shows a tip.
 */
package com.evvilio.ui.activity;

import com.evvilio.MyApplication;
import com.evvilio.core2.Store;
import com.evvilio.api.response.Envelope;
import com.evvilio.message.builder.NoOpListener;
import com.evvilio.util.Logger;
import com.evvilio.util.NetController;

class WithdrawalsHistoryCallback extends NoOpListener {

	final WithdrawalsHistoryActivity activity;
	/**
	 * Passed unchanged to handleHistoryResponse with every response.
	 */
	private final int mode;

	WithdrawalsHistoryCallback(WithdrawalsHistoryActivity activeity,int mode) {
		this.activity = activeity;
		this.mode=mode;
	}

	@Override
	public void onError(int code, String string, Exception ex) {
		Logger.logException(getClass(),"WithdrawalsHistoryActivity#onFail",  ex);
		activity.showTip(NetController.describeError(ex,MyApplication.getInstance().getApplicationContext() ));
	}

	@Override
	public void onResponse(Envelope envelope) {
		activity.handleHistoryResponse(envelope,mode);
	}

	@Override
	public void onStore(Store<?> store) {
		activity.loader = null;
		activity.loader = store;
		// Mode 0 calls refreshTheme; any other value, for example 1, calls showLoadMore.
		if(0==mode){
			activity.refreshTheme();
		}else{
			activity.showLoadMore();
		}
	}

	@Override
	public void onStart() {
		activity.hideLoading();
		activity.hideLoadMore();
	}
}
