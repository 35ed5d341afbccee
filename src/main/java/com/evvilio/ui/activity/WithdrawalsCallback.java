/*
 * Callback for WithdrawalsActivity's request whose envelope goes to handleWithdrawalResponse.
 * onStore keeps the Store in loader and shows loading. onStart only clears loader. onError logs
 * the exception, shows a tip and hides loading. WithdrawalsCancelListener closes whatever loader
 * holds.
 */
package com.evvilio.ui.activity;

import com.evvilio.MyApplication;
import com.evvilio.core2.Store;
import com.evvilio.api.response.Envelope;
import com.evvilio.message.builder.NoOpListener;
import com.evvilio.util.Logger;
import com.evvilio.util.NetController;

class WithdrawalsCallback extends NoOpListener {

	final WithdrawalsActivity activity;
	
	WithdrawalsCallback(WithdrawalsActivity activeity) {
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
		activity.handleWithdrawalResponse(envelope);
	}

	@Override
	public void onStore(Store<?> store) {
		// loader is the field that WithdrawalsCancelListener closes when the dialog is canceled.
		activity.loader = store;
		activity.showLoading();
	}
	
	@Override
	public void onStart() {
		activity.loader = null;
	}

}
