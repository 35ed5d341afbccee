/*
 * Offers two ways to recover a password, by phone or by email, and opens the matching activity
 * when one is clicked; every other click goes to BaseActivity's onClick. Closing plays slide
 * transitions, and analytics sessions are recorded on resume and pause.
 */
package com.evvilio.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.evvilio.R;
import com.evvilio.util.ActivityUtils;

/**
 * 找回密码方式选择界面
 */
public class FindPasswordWaysActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initLayout(R.layout.activity_find_password_ways, R.string.title_find_pwd);

        onInitData();
        initListeners();
        onRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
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
        // The closing transition slides the next screen in from the left and this one out to the
        // right.
        overridePendingTransition(R.anim.umeng_fb_slide_in_from_left,
                R.anim.umeng_fb_slide_out_from_right);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public synchronized void onClick(View view) {
        try {
            // The view is disabled while the target activity starts, and the finally block
            // re-enables it even if the start throws.
            view.setEnabled(false);
            final int id = view.getId();
            switch (id) {
                case R.id.tvFindPwdForPhone:
                    //手机找回密码
                    ActivityUtils.startActivity(this, ForgotPasswordPhoneActivity.class, null, true,
                            true);
                    break;
                case R.id.tvFindPwdForEmail:
                    //邮箱找回密码
                    ActivityUtils.startActivity(this, ForgotPasswordEmailActivity.class, null, true,
                            true);
                    break;
                default:
                    super.onClick(view);
                    break;
            }
        } finally {
            view.setEnabled(true);
        }
    }

    @Override
    protected void onInitData() {

    }

    @Override
    protected void initListeners() {
        // Both option rows route to onClick, where each is mapped to its recovery activity.
        findViewById(R.id.tvFindPwdForPhone).setOnClickListener(this);
        findViewById(R.id.tvFindPwdForEmail).setOnClickListener(this);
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
