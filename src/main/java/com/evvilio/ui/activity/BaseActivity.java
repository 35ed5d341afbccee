/*
 * Provides the shared frame for the app's screens: a theme chosen before inflation, a base layout
 * with a top bar and a content area, tips and toasts, and a receiver for theme and font
 * broadcasts. Subclasses call initLayout after super.onCreate to inflate their layout into the
 * content area and hook the back control, then implement the five abstract hooks. The receiver is
 * registered on the first onResume and unregistered in onDestroy, which also closes any Store a
 * subclass put in loader. nightMode is read on create, refreshed on a background broadcast, and
 * decides the status bar's visibility on resume.
 */
package com.evvilio.ui.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.internal.CircleProgress;
import com.handmark.pulltorefresh.library.internal.Utils;
import com.evvilio.MyApplication;
import com.evvilio.R;
import com.evvilio.util.ActivityUtils;
import com.evvilio.util.UiHelper;
import com.evvilio.core2.Store;
import com.evvilio.ui.customview.BaseFrameLayout;
import com.evvilio.ui.customview.WarnTipsView;

public abstract class BaseActivity extends Activity implements View.OnClickListener {
    
    protected boolean nightMode;
    protected Animation rotateAnimation;
    protected CircleProgress progress;
    protected BaseFrameLayout topCover;
    protected RelativeLayout topBar;
    private LinearLayout contentLayout;
    protected LinearLayout statusBar;
    protected WarnTipsView tipsView;
    protected Resources resources;
    private ThemeChangeReceiver themeReceiver;
    /**
     * Set by subclasses. It is closed and cleared in onDestroy before super.onDestroy runs.
     */
    protected Store<?> loader;
    private TextView backView;
    private TextView titleView;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The mode is read first because setTheme must run before super.onCreate and
        // setContentView to affect the inflated views.
        nightMode = MyApplication.getInstance().isDarkMode();
        applyTheme();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        resources = MyApplication.getInstance().getResources();
        statusBar = ActivityUtils.createStatusBar(this);
        topCover = (BaseFrameLayout)findViewById(R.id.flTopCover);
        // topCover is null if the layout lacks flTopCover, so setActivity is skipped in that case.
        if (topCover != null) {
            topCover.setActivity(this);
        }
        topBar = (RelativeLayout) findViewById(R.id.rlBaseTopBar);
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.tvBack:
            finish();
            break;
        }
    }
    
    @Override
    public void finish() {
        super.finish();
    }
    
    @Override
    public void onResume() {
        super.onResume();
        // The null check registers the receiver once per instance, however many times the activity
        // resumes. onDestroy unregisters it and resets the field.
        if (themeReceiver == null) {
            themeReceiver = new ThemeChangeReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("ACTION_CHANGE_BACKGROUND");
            filter.addAction("ACTION_CHANGE_TEXT_FONT");
            BaseActivity.this.registerReceiver(themeReceiver, filter);
        }
        
        // The status bar view is shown only in night mode. The null checks skip it if
        // createStatusBar returned null.
        if (nightMode) {
            if (statusBar != null) {
                statusBar.setVisibility(View.VISIBLE);
            }
        } else {
            if (statusBar != null) {
                statusBar.setVisibility(View.GONE);
            }
        }
    }
    
    @Override
    public void onDestroy() {
        if (themeReceiver != null) {
            BaseActivity.this.unregisterReceiver(themeReceiver);
            themeReceiver = null;
        }
        if (loader != null) {
            loader.close();
            loader = null;
        }
        super.onDestroy();
    }
    
    protected void exitWithAnimation() {
        finish();
        overridePendingTransition(0, R.anim.umeng_fb_slide_out_from_right);
    }
    
    /**
     * onCreate must already have set activity_base, since every view here is looked up from it. A
     * layoutId or titleId of 0 skips inflation or the title; for example, the version screen
     * passes 0 for the title. tipsView is created here, so showTip and showTipRes work only after
     * this call.
     */
    protected void initLayout(int layoutId, int titleId) {
        contentLayout = (LinearLayout) findViewById(R.id.llBaseContent);
        backView = (TextView) findViewById(R.id.tvBack);
        titleView = (TextView) findViewById(R.id.tvTitle);
        if (titleId > 0) {
            titleView.setText(titleId);
        }
        if (layoutId > 0) {
            LayoutInflater.from(this).inflate(layoutId, contentLayout);
        }
        backView.setOnClickListener(this);
        tipsView = new WarnTipsView(this, R.id.flContent);
        tipsView.setMarginTop();
    }
    
    protected void initProgress() {
        progress = (CircleProgress) findViewById(R.id.cpCircleProgress);
        // The rotate animation is prepared only when the layout contains the progress view.
        if (progress != null) {
            progress.setMainProgress(96.0F);
            initRotateAnimation();
        }
    }
    
    protected void initRotateAnimation() {
        rotateAnimation = Utils.getRotateAnimation();
    }
    
    protected void applyTheme() {
        setTheme(nightMode ? R.style.AppDarkTheme : R.style.AppLightTheme);
    }
    
    protected abstract void onThemeChange();
    protected abstract void onInitData();
    protected abstract void initListeners();
    protected abstract void onRefresh();
    protected abstract void onFontChange();
    
    /**
     * Both tip methods set the text with the same numeric arguments and then open the tips view at
     * once.
     */
    protected void showTipRes(int resId) {
        tipsView.setTips(resId, 2, 0);
        tipsView.openMenu();
    }
    
    protected void showTip(String msg) {
        tipsView.setTips(msg, 2, 0);
        tipsView.openMenu();
    }
    
    protected void showToastRes(int resId) {
        showToast(resources.getString(resId));
    }
    
    protected void showToast(String msg) {
        UiHelper.showToast(getApplicationContext(), msg);
    }
    
    private void refreshTheme() {
        // onThemeChange runs before nightMode is updated, so during the hook a subclass still sees
        // the old mode in nightMode and the new one through MyApplication.
        onThemeChange();
        nightMode = MyApplication.getInstance().isDarkMode();
    }
    
    /**
     * Registered without a handler, so it runs on the main thread. Any action other than these two
     * is ignored.
     */
    final class ThemeChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String act = intent.getAction();
            if (act.equals("ACTION_CHANGE_BACKGROUND")) {
                refreshTheme();
            } else if (act.equals("ACTION_CHANGE_TEXT_FONT")) {
                onFontChange();
            }
        }
    }
}
