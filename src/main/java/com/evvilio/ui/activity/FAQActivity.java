/*
 * Shows the FAQ layout under a titled top bar and registers no listeners of its own.
 */
package com.evvilio.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.evvilio.R;
import com.evvilio.util.ActivityUtils;

public class FAQActivity extends BaseActivity {
    
    @Override
    protected void onInitData() {
        
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLayout(R.layout.activity_faq, R.string.title_faq);
        initListeners();
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        
        default:
            break;
        }
        // The empty switch falls through, so super.onClick still handles the back control.
        super.onClick(v);
    }
    
    @Override
    public void initListeners() {
    }
    
    @SuppressWarnings("unused")
    private void exitPage() {
        // Finishes the activities tracked by ActivityUtils, then this one.
        ActivityUtils.finishAll(this);
        finish();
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
