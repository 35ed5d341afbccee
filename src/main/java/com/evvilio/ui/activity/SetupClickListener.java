/*
 * A click on the attached view only calls showCleanProgress on SetupActivity.
 */
package com.evvilio.ui.activity;

import android.view.View;

class SetupClickListener implements View.OnClickListener {
	
	final SetupActivity activity;
	
	SetupClickListener(SetupActivity activeity) {
		this.activity = activeity;
	}
	
	@Override
	public void onClick(View v) {
		activity. showCleanProgress();
	}

}
