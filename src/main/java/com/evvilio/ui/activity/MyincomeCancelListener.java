/*
 * On dialog cancel, closes any held income loader and nulls the field, so a second cancel does
 * nothing.
 */
package com.evvilio.ui.activity;

import android.content.DialogInterface;

class MyincomeCancelListener implements DialogInterface.OnCancelListener {

	final MyincomeActivity activity;

	MyincomeCancelListener(MyincomeActivity activity) {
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
