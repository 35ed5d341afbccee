/*
 * Forwards every check change on the menu's compound button to switchTheme, passing the new
 * checked state.
 */
package com.evvilio.ui.activity;

import android.widget.CompoundButton;

class NewsBodyMenuCheckListener implements CompoundButton.OnCheckedChangeListener {

	final NewsBodyMenuActivity activity;

	NewsBodyMenuCheckListener(NewsBodyMenuActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		activity.switchTheme(isChecked);
	}
}
