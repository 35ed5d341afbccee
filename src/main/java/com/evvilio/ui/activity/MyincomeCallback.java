/*
 * Handles the income request for MyincomeActivity, keeping its Store in activity.loader so that
 * MyincomeCancelListener can close it, and handing responses to handleResponse.
 */
package com.evvilio.ui.activity;

import com.evvilio.MyApplication;
import com.evvilio.util.Logger;
import com.evvilio.util.NetController;
import com.evvilio.core2.Store;
import com.evvilio.api.response.Envelope;
import com.evvilio.message.builder.NoOpListener;

class MyincomeCallback extends NoOpListener {

	final MyincomeActivity activity;

	MyincomeCallback(MyincomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(int code, String msg,Exception e) {
		Logger.logException(getClass(), "MyincomeActivity#onFail", e);
		activity.showTip(NetController.describeError(e, MyApplication.getInstance().getApplicationContext()));
		// The loading indicator shown in onStore is taken down here on failure.
		activity.dismissLoading();
	}

	@Override
	public void onResponse(Envelope response) {
		activity.handleResponse(response);
	}

	@Override
	public void onStore(Store<?> store) {
		activity.loader = store;
		activity.showLoading();
	}

	@Override
	public void onStart() {
		// Clearing the loader reference means a later dialog cancel no longer closes anything.
		activity.loader = null;
	}
}
