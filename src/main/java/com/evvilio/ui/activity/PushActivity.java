/*
 * Notification and push-message screen: onCreate sets the layout and title and calls
 * initListeners, which does nothing. Its onClick switch has only a default branch, so every click
 * is handled by BaseActivity.onClick. The theme, font, data and refresh hooks are empty.
 */
package com.evvilio.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.evvilio.R;
import com.evvilio.util.ActivityUtils;

/**
 * 通知、推送消息
 */
public class PushActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState)
    {

        super.onCreate(savedInstanceState);
        initLayout(R.layout.activity_push, R.string.title_push);

        initListeners();

    }

    @Override
    public void onClick(View v)
    {
        int id = v.getId();
        switch (id)
        {
            default:
                super.onClick(v);
                break;
        }
    }

    @Override
    public void initListeners()
    {

    }

    private void refreshTheme()
    {
        ActivityUtils.finishAll(this);
        this.finish();
    }

    @Override
    protected void onThemeChange()
    {

    }

    @Override
    protected void onFontChange()
    {

    }

    @Override
    protected void onInitData()
    {

    }

    @Override
    protected void onRefresh()
    {

    }

}
