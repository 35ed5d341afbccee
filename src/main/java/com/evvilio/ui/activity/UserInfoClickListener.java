/*
 * A click on the attached view resets logoutPending to false and does nothing more.
 */
package com.evvilio.ui.activity;

import android.view.View;

class UserInfoClickListener implements View.OnClickListener {

	final UserInfoActivity activity;

	UserInfoClickListener(UserInfoActivity activeity) {
		this.activity = activeity;
	}
	
	@Override
	public void onClick(View v) {
		activity.logoutPending = false;
	}

}
