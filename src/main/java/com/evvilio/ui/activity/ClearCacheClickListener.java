/*
 * Handles a click on the clear-cache control of SettingUpActivity. It shows a LoadingDialog with
 * the clearing warning that the user cannot cancel, then hands ClearCacheTask to TaskRunner, and
 * that task closes the dialog.
 */
package com.evvilio.ui.activity;

import android.view.View;

import com.evvilio.R;
import com.evvilio.core2.TaskRunner;
import com.evvilio.ui.customview.LoadingDialog;

/**
 * 清除缓存点击事件
 * 
 */
class ClearCacheClickListener implements View.OnClickListener {
	final SettingUpActivity activity;

	ClearCacheClickListener(SettingUpActivity activeity) {
		this.activity = activeity;
	}

	@Override
	public void onClick(View v) {
		LoadingDialog dialog = new LoadingDialog(activity, activity.getResources().getString(R.string.setting_up_clear_warn));
		// Not cancelable, so the dialog stays up until ClearCacheTask calls cancel.
		dialog.setCancelable(false);
		dialog.show();
		TaskRunner.execute(new ClearCacheTask(this, dialog));
	}
}
