package com.evvilio.ui.activity;

import com.evvilio.MyApplication;
import com.evvilio.R;
import com.evvilio.core2.Store;
import com.evvilio.api.response.Envelope;
import com.evvilio.message.builder.NoOpListener;
import com.evvilio.util.Logger;
import com.evvilio.util.NetController;

class UserInfoCallback extends NoOpListener {

	final UserInfoActivity activity;

	UserInfoCallback(UserInfoActivity activeity) {
		this.activity = activeity;
	}

	@Override
	public void onError(int code, String string, Exception ex) {
		Logger.logException(getClass(),"UserInfoActivity#onFail",   ex);
		// Logs whether loader is already null when the error arrives.
		Logger.logDebug("------->" + (null==activity.loader));
		// Errors only show a tip. The loading is hidden in onStart.
		activity.showTip(NetController.describeError(ex,MyApplication.getInstance().getApplicationContext() ));
	}

	@Override
	public void onResponse(Envelope envelope) {
		activity.handleUserInfoResponse(envelope);
	}

	@Override
	public void onStore(Store<?> store) {
		// loader holds this request until onStart clears it and hides the loading shown
		// here.
		activity.loader = store;
		activity.showLoading(R.string.myinfo_picking_up_userinfo);
	}

	@Override
	public void onStart() {
		activity.loader = null;
		activity.hideLoading();
	}
	
}
