/*
 * Shows the user center layout with its title through BaseActivity.initLayout; the theme, font,
 * data, listener and refresh hooks are empty, and clicks go straight to the base class.
 */
package com.evvilio.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.evvilio.R;
import com.evvilio.util.ActivityUtils;

/**
 * 用户个人中心.
 */
public class UserCenterActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initLayout(R.layout.activity_user_center, R.string.title_user_center);
		initListeners();
	}


	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		}
		super.onClick(arg0);
	}

	@Override
	protected void onThemeChange() {

	}

	@Override
	protected void onFontChange() {

	}

	@Override
	protected void onInitData() {
	}

	@Override
	public void initListeners() {


	}

	@Override
	protected void onRefresh() {

	}

	private void refreshTheme() {
		// Starts this screen again through ActivityUtils, then finishes the current instance.
		ActivityUtils.restart(this); finish();
	}
}
