/*
 * Shows the follows layout under its title. It sets no listeners or data of its own and passes
 * every click to BaseActivity's onClick.
 */
package com.evvilio.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.evvilio.R;
import com.evvilio.util.ActivityUtils;

/**
 * 关注信息
 */
public class FollowsActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initLayout(R.layout.activity_follows,
                R.string.title_follows);
        initListeners();
    }

    @Override
    public void onClick(View view) {
        final int id = view.getId();
        switch (id) {

            default:
                super.onClick(view);
                break;
        }
    }

    @Override
    protected void onInitData() {

    }

    @Override
    public void initListeners() {

    }

    /**
     * Hides the soft keyboard before closing the screen.
     */
    private void refreshTheme() {
        ActivityUtils.hideSoftInput(this);
        finish();
    }

    @Override
    protected void onThemeChange() {
    }

    @Override
    protected void onFontChange() {
    }

    @Override
    protected void onRefresh() {

    }

}
