/*
 * Cancelling the login loading dialog closes the pending login request in loader and clears it;
 * the null check makes a cancel after onStart, or a repeat, do nothing.
 */
package com.evvilio.ui.activity;

import android.content.DialogInterface;

class LoginCancelListener implements DialogInterface.OnCancelListener {
	final LoginActivity activity;

	LoginCancelListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		if (activity.loader != null) {
			activity.loader.close();
			activity.loader = null;
		}
	}
}
