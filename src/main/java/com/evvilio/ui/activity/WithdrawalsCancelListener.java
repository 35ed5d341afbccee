/*
 * When the dialog is canceled, closes the Store held in WithdrawalsActivity.loader if there is
 * one, then nulls the field so a repeated cancel does nothing.
 */
package com.evvilio.ui.activity;

import android.content.DialogInterface;

class WithdrawalsCancelListener implements DialogInterface.OnCancelListener {

	final WithdrawalsActivity activity;

	WithdrawalsCancelListener(WithdrawalsActivity activeity) {
		this.activity = activeity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		if (null != activity.loader) {
			activity.loader.close();
			activity.loader = null;
		}
	}

}
