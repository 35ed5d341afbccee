/*
 * Shows each message it receives as a toast, using the text of the message's obj.
 */
package com.evvilio.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.evvilio.util.UiHelper;

class ImagePagerHandler extends Handler {
	final ImagePagerActivity activity;

	ImagePagerHandler(ImagePagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (null != msg) {
			// The obj must be non-null, since toString is called on it.
			UiHelper.showToast(activity.getApplicationContext(), msg.obj
					.toString());
		}
	}
}
