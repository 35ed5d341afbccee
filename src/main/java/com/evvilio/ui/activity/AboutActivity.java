/*
 * Shows the about page inside BaseActivity's frame and wires one button that starts Connector.
 * Every other click goes to BaseActivity, which handles back, and the theme, font, refresh and
 * data hooks are left empty.
 */
package com.evvilio.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.evvilio.R;
import com.evvilio.core2.Connector;

public class AboutActivity extends BaseActivity {
    
    private Handler handler = new AboutActivityHandler(this);
    
    @Override
    protected void onInitData() {
        
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLayout(R.layout.activity_about, R.string.title_about);
        // initListeners must run after initLayout, because button1 only exists once the layout has
        // been inflated into the content area.
        initListeners();
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        
        case R.id.button1:
            Connector.startConnector();
            break;
        default:
            super.onClick(v);
            break;
        }
    }

    @Override
    public void initListeners() {
        findViewById(R.id.button1).setOnClickListener(this);
    }

    @Override
    protected void onThemeChange() {
        
    }

    @Override
    protected void onRefresh() {
    }

    @Override
    protected void onFontChange() {
    }
}
