package com.evvilio.ui.activity;

import com.evvilio.MyApplication;
import com.evvilio.core2.Store;
import com.evvilio.api.response.Envelope;
import com.evvilio.message.builder.NoOpListener;
import com.evvilio.util.Logger;
import com.evvilio.util.NetController;

class WithdrawalsUpdateCallback extends NoOpListener {

	final WithdrawalsActivity activity;
	
	WithdrawalsUpdateCallback(WithdrawalsActivity activeity) {
	   this.activity = activeity;
	}
	
	@Override
	public void onError(int code, String string, Exception ex) {
		Logger.logException(getClass(),"WithdrawalsActivity#onFail",  ex);
		activity.showTip(NetController.describeError(ex,MyApplication.getInstance().getApplicationContext() ));
		// Errors hide the loading themselves, because onStart only clears loader.
		activity.hideLoading();
	}

	@Override
	public void onResponse(Envelope envelope) {
		activity.handleBalanceResponse(envelope);
	}

	@Override
	public void onStore(Store<?> store) {
		// Shares loader with WithdrawalsCallback, so a cancel closes whichever request was
		// stored last.
		activity.loader = store;
		activity.showLoading();

	}
	@Override
	public void onStart() {
		activity.loader = null;
	}

}
