/*
 * Canceling the dialog only resets UserInfoActivity.logoutPending to false; no request is closed.
 */
package com.evvilio.ui.activity;

import android.content.DialogInterface;

class UserInfoCancelListener implements DialogInterface.OnCancelListener {

	final UserInfoActivity activity;

	UserInfoCancelListener(UserInfoActivity activeity) {
		this.activity = activeity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		activity.logoutPending = false;
	}
	
}
