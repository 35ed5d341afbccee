/*
 * Closes and forgets the activity's pending loader when the dialog is cancelled; with no loader
 * held it does nothing.
 */
package com.evvilio.ui.activity;

import android.content.DialogInterface;

class MyShareHistoryCancelListener implements DialogInterface.OnCancelListener {

	final MyShareHistoryActivity activity;

	MyShareHistoryCancelListener(MyShareHistoryActivity activity) {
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
