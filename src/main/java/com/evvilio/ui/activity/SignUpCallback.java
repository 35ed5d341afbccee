/*
 * Callback for SignUpActivity. onStore sets requesting, keeps the Store in loader and shows
 * loading. onStart resets requesting and clears loader. onError logs the exception, shows a tip
 * and hides loading. Responses go to handleSignUpResponse.
 */
package com.evvilio.ui.activity;

import com.evvilio.MyApplication;
import com.evvilio.core2.Store;
import com.evvilio.api.response.Envelope;
import com.evvilio.message.builder.NoOpListener;
import com.evvilio.util.Logger;
import com.evvilio.util.NetController;

class SignUpCallback extends NoOpListener {
	final SignUpActivity activity;
	/**
	 * Fixed at construction and passed with every envelope to handleSignUpResponse.
	 */
	private final String tag;

	SignUpCallback(SignUpActivity activeity, String tag) {
		this.activity = activeity;
		this.tag = tag;
	}

	@Override
	public void onError(int code, String string, Exception ex) {
		Logger.logException(getClass(),"SignUpActivity#onFail",  ex);
		activity.showTip(NetController.describeError(ex,MyApplication.getInstance().getApplicationContext()));
		activity.hideLoading();
	}
	
	@Override
	public void onResponse(Envelope envelope) {
		activity.handleSignUpResponse(envelope, tag);
	}

	@Override
	public void onStore(Store<?> store) {
		activity.requesting = true;
		activity.loader = store;
		activity.showLoading();
	}

	@Override
	public void onStart() {
		// Loading is not hidden here; in this class only onError calls hideLoading.
		activity.requesting = false;
		activity.loader = null;
	}
}
