/*
 * Tracks one login request. onStore sets requesting, keeps the Store in loader for
 * LoginCancelListener to close, and shows the loading dialog. onStart clears both, and onResponse
 * passes the envelope to handleLoginResponse. onError logs the exception, logs whether loader is
 * already null, shows a readable tip and dismisses the dialog.
 */
package com.evvilio.ui.activity;

import com.evvilio.MyApplication;
import com.evvilio.core2.Store;
import com.evvilio.message.builder.NoOpListener;
import com.evvilio.api.response.Envelope;
import com.evvilio.util.Logger;
import com.evvilio.util.NetController;

class LoginRequestCallback extends NoOpListener {
	final LoginActivity activity;

	LoginRequestCallback(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(int status, String message, Exception exception) {
		Logger.logException(getClass(), "LoginActivity#onFail", exception);
		Logger.logDebug("------->" + (activity.loader == null));
		activity.showTip(NetController.describeError(exception,
				MyApplication.getInstance().getApplicationContext()));
		activity.dismissLoadingDialog();
	}

	@Override
	public void onResponse(Envelope envelope) {
		activity.handleLoginResponse(envelope);
	}

	@Override
	public void onStore(Store<?> store) {
		activity.requesting = true;
		activity.loader = store;
		activity.showLoadingDialog();
	}

	@Override
	public void onStart() {
		activity.requesting = false;
		activity.loader = null;
	}
}
