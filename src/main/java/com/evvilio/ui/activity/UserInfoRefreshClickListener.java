/*
 * A click first calls clearUserData, then resets logoutPending to false.
 */
package com.evvilio.ui.activity;

import android.view.View;

class UserInfoRefreshClickListener implements View.OnClickListener {

	final UserInfoActivity activity;

	UserInfoRefreshClickListener(UserInfoActivity activeity) {
		this.activity = activeity;
	}
	
	@Override
	public void onClick(View v) {
		activity.clearUserData();
		activity.logoutPending = false;
	}

}
