/*
 * Follows the phone flow's verification-code request. onStore raises codeRequesting, puts the
 * Store in loader for ForgotPasswordPhoneCancelListener, and shows a loading message. onStart
 * clears loader only, and onResponse forwards the envelope to handleVerifyCodeResponse.
 */
package com.evvilio.ui.activity;

import com.evvilio.MyApplication;
import com.evvilio.R;
import com.evvilio.core2.Store;
import com.evvilio.message.builder.NoOpListener;
import com.evvilio.api.response.Envelope;
import com.evvilio.util.Logger;
import com.evvilio.util.NetController;

class ForgotPasswordPhoneRequestCallback extends NoOpListener {
	final ForgotPasswordPhoneActivity activity;

	ForgotPasswordPhoneRequestCallback(ForgotPasswordPhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(int status, String message, Exception exception) {
		Logger.logException(getClass(), "ForgotPasswordPhoneActivity#onFail", exception);
		activity.showTip(NetController.describeError(exception,
				MyApplication.getInstance().getApplicationContext()));
		// Only the failure path dismisses the loading message and lowers codeRequesting here;
		// onStart leaves codeRequesting as it is.
		activity.dismissLoading();
		activity.codeRequesting = false;
	}

	@Override
	public void onResponse(Envelope envelope) {
		activity.handleVerifyCodeResponse(envelope);
	}

	@Override
	public void onStore(Store<?> store) {
		activity.codeRequesting = true;
		activity.loader = store;
		activity.showLoading(R.string.myinfo_getting);
	}

	@Override
	public void onStart() {
		activity.loader = null;
	}
}
