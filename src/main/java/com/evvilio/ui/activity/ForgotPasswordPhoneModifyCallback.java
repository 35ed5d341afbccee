/*
 * Follows the phone flow's password-reset request. onStore keeps its Store in session and shows a
 * loading message, and onStart clears session and dismisses that message. onResponse forwards the
 * envelope to handleResetResponse, and onError logs the exception and shows a tip built by
 * NetController.describeError.
 */
package com.evvilio.ui.activity;

import com.evvilio.MyApplication;
import com.evvilio.R;
import com.evvilio.core2.Store;
import com.evvilio.message.builder.NoOpListener;
import com.evvilio.api.response.Envelope;
import com.evvilio.util.Logger;
import com.evvilio.util.NetController;

class ForgotPasswordPhoneModifyCallback extends NoOpListener {
	final ForgotPasswordPhoneActivity activity;

	ForgotPasswordPhoneModifyCallback(ForgotPasswordPhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(int status, String message, Exception exception) {
		Logger.logException(getClass(), "ForgotPasswordPhoneActivity#onFail", exception);
		activity.showTip(NetController.describeError(exception,
				MyApplication.getInstance().getApplicationContext()));
	}

	@Override
	public void onResponse(Envelope envelope) {
		activity.handleResetResponse(envelope);
	}

	@Override
	public void onStore(Store<?> store) {
		// Keeping this Store in session rather than loader puts it out of reach of
		// ForgotPasswordPhoneCancelListener.
		activity.session = store;
		activity.showLoading(R.string.myinfo_motifing);
	}

	@Override
	public void onStart() {
		activity.session = null;
		activity.dismissLoading();
	}
}
