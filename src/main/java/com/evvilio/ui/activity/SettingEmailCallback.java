/*
 * Callback for the request whose envelope SettingEmailActivity handles in handleChangeResponse.
 * onStore keeps the Store in pendingRequest and shows the modifying message. onStart clears it and
 * dismisses the loading. onError only logs the exception and shows a tip.
 */
package com.evvilio.ui.activity;

import com.evvilio.MyApplication;
import com.evvilio.R;
import com.evvilio.core2.Store;
import com.evvilio.api.response.Envelope;
import com.evvilio.message.builder.NoOpListener;
import com.evvilio.util.Logger;
import com.evvilio.util.NetController;

class SettingEmailCallback extends NoOpListener {

	final SettingEmailActivity activity;

	SettingEmailCallback(SettingEmailActivity activeity) {
		super();
		this.activity = activeity;
	}

	@Override
	public void onError(int code, String string, Exception ex) {
		Logger.logException(getClass(),"SettingEmailActivity#onFail",   ex);
		activity.showTip( NetController.describeError(ex, MyApplication.getInstance().getApplicationContext() ));
	}

	@Override
	public void onResponse(Envelope envelope) {
		activity.handleChangeResponse(envelope);
	}

	@Override
	public void onStore(Store<?> store) {
		// Writes pendingRequest, not the loader field that SettingEmailCancelListener closes.
		activity.pendingRequest = store;
		activity.showLoadingDialog(R.string.myinfo_motifing);
	}

	@Override
	public void onStart() {
		activity.pendingRequest = null;
		activity.dismissLoading();
	}
 
}
