/*
 * A click on the attached view opens TestActivity's resideMenu, passing 0 to openMenu.
 */
package com.evvilio.ui.activity;

import android.view.View;

class TestMenuClickListener implements View.OnClickListener {
    final TestActivity activity;

    TestMenuClickListener(TestActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.resideMenu.openMenu(0);
	}

}
