/*
 * Sends a login response to handleLoginResponse together with the two tags given at construction;
 * on error it logs the exception and posts a message with what 1 to the activity's handler.
 */
package com.evvilio.ui.activity;

import android.os.Message;

import com.evvilio.util.Logger;
import com.evvilio.api.response.Envelope;
import com.evvilio.message.builder.NoOpListener;

class SSOLoginCallback extends NoOpListener {

	final SSOActivity activity;
	private final String fromTag;
	private final String toTag;

	SSOLoginCallback(SSOActivity activity, String fromTag, String toTag) {
		this.activity = activity;
		this.fromTag = fromTag;
		this.toTag = toTag;
	}

	@Override
	public void onError(int code, String msg,Exception e) {
		Logger.logException(getClass(), e);
		Message message = activity.handler.obtainMessage(1);
		message.sendToTarget();
	}

	@Override
	public void onResponse(Envelope response) {
		activity.handleLoginResponse(response, fromTag, toTag);
	}
}
