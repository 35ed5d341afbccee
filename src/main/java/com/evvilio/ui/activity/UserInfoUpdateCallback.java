/*
 * Callback for UserInfoActivity's modify requests. onStore keeps the Store in loader and shows the
 * modifying message. onStart clears loader and hides loading. onError logs the exception and shows
 * a tip. onResponse picks its handler from the activity's pendingMode.
 */
package com.evvilio.ui.activity;

import com.evvilio.MyApplication;
import com.evvilio.R;
import com.evvilio.core2.Store;
import com.evvilio.api.response.Envelope;
import com.evvilio.message.builder.NoOpListener;
import com.evvilio.util.Logger;
import com.evvilio.util.NetController;

class UserInfoUpdateCallback extends NoOpListener {
	
	final UserInfoActivity activity;
	/**
	 * Both labels are fixed at construction and used only in onResponse.
	 */
	private final String label;
    private final String fallbackLabel;

	UserInfoUpdateCallback(UserInfoActivity activeity,String LABEL_MODIFY_EMAIL,String LABEL_MODIFY_QQ) {
		this.activity = activeity;
		this.label=LABEL_MODIFY_EMAIL;
        this.fallbackLabel=LABEL_MODIFY_QQ;
	}
	
	@Override
	public void onError(int code, String string, Exception ex) {
		Logger.logException(getClass(),"UserInfoActivity#onFail",  ex);
		activity.showTip(NetController.describeError(ex,MyApplication.getInstance().getApplicationContext() ));	
	}

	@Override
	public void onResponse(Envelope envelope) {
		// pendingMode is read when the response arrives, not when the request was stored. Mode 6
		// goes to handleAlipayResponse with label.
		if(6==activity.pendingMode){
			activity.handleAlipayResponse(envelope, label);
		}else{
			// Modes 4 and 5 pass label to handleModifyResponse; any other mode passes
			// fallbackLabel, so mode 3 gives fallbackLabel.
			String labelText=4 == activity.pendingMode
	                || 5 == activity.pendingMode
					?label:fallbackLabel;
			activity.handleModifyResponse(envelope, labelText);
		}
	}

	@Override
	public void onStore(Store<?> store) {
		activity.loader = store;
		activity.showLoading(R.string.myinfo_motifing);
	}

	@Override
	public void onStart() {
		activity.loader = null;
		activity.hideLoading();
	}
	
}
