/*
 * Shows the version screen as a full page. BaseActivity's top bar is hidden, and the screen's own
 * back control finishes the activity with a slide transition. The version text is "V" followed by
 * the app's version name, and each resume and pause is reported to the analytics agent.
 */
package com.evvilio.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.evvilio.R;
import com.evvilio.util.StringUtils;

/**
 * 关于
 */
public class AboutTopNewsActivity extends BaseActivity implements View.OnClickListener {
    
    private TextView versionView;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A title id of 0 fails initLayout's positive check, so no title text is set. The bar is
        // then hidden in setupViews.
        initLayout(R.layout.activity_about_topnews, 0);
        setupViews();
    }
    
    private void setupViews() {
        // topBar is looked up in BaseActivity.onCreate and may be null if the layout lacks it.
        if (topBar != null) {
            topBar.setVisibility(View.GONE);
        }
        findViewById(R.id.tvBack2).setOnClickListener(this);
        versionView = (TextView)findViewById(R.id.tvVersion);
        versionView.setText("V" + StringUtils.getVersionName(getApplicationContext()));
    }

    @Override
    protected void onThemeChange() {
    }

    @Override
    protected void onInitData() {
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void onRefresh() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.tvBack2:
            finish();
            break;

        default:
            break;
        }
    }

    @Override
    protected void onFontChange() {
    }
    
    @Override
    public void onResume() {
        super.onResume();
        // Paired with the onPause report below.
        MobclickAgent.onResume(this);
    }
    
    @Override 
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
    
    @Override
    public void finish() {
        super.finish();
        // overridePendingTransition takes effect here because it follows super.finish, so every
        // exit path uses this slide.
        overridePendingTransition(
                R.anim.umeng_fb_slide_in_from_left,
                R.anim.umeng_fb_slide_out_from_right);
    }
}
