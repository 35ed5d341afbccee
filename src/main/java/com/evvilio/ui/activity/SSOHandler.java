/*
 * Calls showUploadFailed for every message it handles, whatever its what value.
 */
package com.evvilio.ui.activity;

import android.os.Handler;
import android.os.Message;

class SSOHandler extends Handler {

	final SSOActivity activity;

	SSOHandler(SSOActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		activity.showUploadFailed();
	}
}
