/*
 * Cancelling the phone flow's loading dialog closes the verification-code request that
 * ForgotPasswordPhoneRequestCallback stored in loader, then clears the field.
 */
package com.evvilio.ui.activity;

import android.content.DialogInterface;

class ForgotPasswordPhoneCancelListener implements DialogInterface.OnCancelListener {
	final ForgotPasswordPhoneActivity activity;

	ForgotPasswordPhoneCancelListener(ForgotPasswordPhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		// Skipping when loader is null makes a repeated cancel do nothing; the reset request held
		// in session is not closed here.
		if (activity.loader != null) {
			activity.loader.close();
			activity.loader = null;
		}
	}
}
