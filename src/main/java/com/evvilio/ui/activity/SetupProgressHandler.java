/*
 * Handles the messages that SetupCacheClearTask posts on SetupActivity's handler. Code 1001 copies
 * cleanProgress's current value into percentText, so 45 becomes "45%". Code 1000 shows the
 * finished toast and hides percentText. Any other code is ignored.
 */
package com.evvilio.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.evvilio.R;
import com.evvilio.util.UiHelper;

class SetupProgressHandler extends Handler {

	final SetupActivity activity;

	SetupProgressHandler(SetupActivity activeity) {
		this.activity = activeity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (null == msg)
			return;
		switch (msg.what) {
		// progress update
		case 1001:
			// Reads the bar rather than the message, so the text shows the last value the task
			// set.
			int per = activity.cleanProgress.getProgress();
			activity.percentText.setText(new StringBuilder(String.valueOf(per)).append("%").toString());
			break;
		// clearing finished
		case 1000:
			UiHelper.showPlainToast(activity.getApplicationContext(),
					activity.getResources().getString(R.string.setting_up_clear_warn_finished));
			activity.percentText.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}
}
