/*
 * Menu listener for TestActivity whose open and close callbacks are both empty, so menu changes
 * trigger nothing.
 */
package com.evvilio.ui.activity;

import com.evvilio.ui.customview.residemenu.ResideMenu;

class TestMenuListener implements ResideMenu.OnMenuListener {

	final TestActivity activity;

	TestMenuListener(TestActivity activity) {
		this.activity = activity;
	}

	@Override
	public void openMenu() {

	}

	@Override
	public void closeMenu() {

	}

}
