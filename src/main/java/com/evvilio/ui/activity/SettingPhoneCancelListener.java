/*
 * When the dialog is canceled, closes the Store held in SettingPhoneActivity.loader if there is
 * one, then nulls the field so a repeated cancel does nothing.
 */
package com.evvilio.ui.activity;

import android.content.DialogInterface;

class SettingPhoneCancelListener implements DialogInterface.OnCancelListener {

	final SettingPhoneActivity activity;

	SettingPhoneCancelListener(SettingPhoneActivity activeity) {
		this.activity = activeity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		if (activity.loader != null) {
			activity.loader.close();
			activity.loader = null;
		}
	}
}
