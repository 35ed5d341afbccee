/*
 * Callback for SettingEmailActivity's request whose envelope goes to handleCodeResponse. onStore
 * sets isSending, keeps the Store in loader and shows the loading dialog. onStart only clears
 * loader. onError logs the exception, shows a tip, dismisses the loading and resets isSending.
 */
package com.evvilio.ui.activity;

import com.evvilio.MyApplication;
import com.evvilio.R;
import com.evvilio.core2.Store;
import com.evvilio.api.response.Envelope;
import com.evvilio.message.builder.NoOpListener;
import com.evvilio.util.Logger;
import com.evvilio.util.NetController;

class ForgotEmailCallback extends NoOpListener {
	
	final SettingEmailActivity activity;
	
	ForgotEmailCallback(SettingEmailActivity activeity) {
		this.activity = activeity;
	}
	
	@Override
	public void onError(int code, String string, Exception ex) {
		Logger.logException(getClass(),"ForgotPasswordEmailActivity#onFail",  ex);
		activity.showTip(NetController.describeError(ex,MyApplication.getInstance().getApplicationContext() ));
		activity.dismissLoading();
		// Resets the flag set in onStore; no other method of this class sets isSending back to
		// false.
		activity.isSending = false;
	}

	@Override
	public void onResponse(Envelope envelope) {
		activity.handleCodeResponse(envelope);
	}

	@Override
	public void onStore(Store<?> store) {
		// loader is the field that SettingEmailCancelListener closes when the dialog is canceled.
		activity.isSending = true;
		activity.loader = store;
		activity.showLoadingDialog(R.string.myinfo_getting);
		
	}
	
	@Override
	public void onStart() {
		// Only clears loader. The loading dialog and isSending are not touched here.
		activity.loader = null;
	}

}
