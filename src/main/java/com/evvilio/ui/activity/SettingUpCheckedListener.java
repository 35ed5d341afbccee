/*
 * Forwards every checked-state change of the attached compound button to sendImageChangeBroadcast,
 * passing the new state unchanged.
 */
package com.evvilio.ui.activity;

import android.widget.CompoundButton;

class SettingUpCheckedListener implements CompoundButton.OnCheckedChangeListener {

	final SettingUpActivity activity;

	SettingUpCheckedListener(SettingUpActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		activity.sendImageChangeBroadcast(isChecked);
	}

}
