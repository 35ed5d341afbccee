/*
 * Clears the disc cache of SettingUpActivity's imageLoader, then cancels the LoadingDialog it was
 * given and shows the finished toast.
 */
package com.evvilio.ui.activity;

import com.evvilio.R;
import com.evvilio.util.UiHelper;
import com.evvilio.ui.customview.LoadingDialog;

class ClearCacheTask implements Runnable {
	final ClearCacheClickListener listener;
	private final LoadingDialog dialog;

	ClearCacheTask(ClearCacheClickListener listener, LoadingDialog dialog) {
		this.listener = listener;
		this.dialog = dialog;
	}

	@Override
	public void run() {
		// The activity is reached through the listener's field, and cancel runs only after
		// clearDiscCache returns.
		listener.activity.imageLoader.clearDiscCache();
		dialog.cancel();
		UiHelper.showPlainToast(listener.activity.getApplicationContext(), listener.activity.getResources().getString(
				R.string.setting_up_clear_warn_finished));
	}
}
