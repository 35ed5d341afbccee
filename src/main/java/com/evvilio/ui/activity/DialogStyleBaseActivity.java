/*
 * Gives a screen a dialog look: a top layer fades in and a bottom panel slides up on every resume,
 * and content is inflated into the bottom panel. Tapping rlContent runs closeWithAnimation, which
 * fades the top layer out and slides the panel away, with ExitAnimationListener attached to the
 * slide-out. The theme and font hooks are empty here.
 */
package com.evvilio.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import com.evvilio.MyApplication;
import com.evvilio.R;
import com.evvilio.util.ActivityUtils;

/**
 * 自动半透明的dialog样式的activity
 */
public abstract class DialogStyleBaseActivity extends BaseActivity implements android.view.View.OnClickListener {
    
    protected MyApplication app;
    protected Animation alphaIn;
    protected Animation alphaOut;
    protected Animation slideInAnimation;
    protected Animation slideOutAnimation;
    protected LinearLayout topLayout;
    protected LinearLayout bottomLayout;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // ActivityUtils.setupWindow is called before super.onCreate, so it runs before both
        // setContentView calls.
        ActivityUtils.setupWindow(this);
        super.onCreate(savedInstanceState);
        // This second setContentView replaces activity_base. Subclasses add their views through
        // inflateContent, which places them in bottomLayout.
        setContentView(R.layout.activity_base_dialog_style);
        app = MyApplication.getInstance();
        initViews();
    }
    
    /**
     * Call this only after onCreate, since bottomLayout stays null until initViews runs.
     */
    protected void inflateContent(int layoutId) {
        LayoutInflater.from(this).inflate(layoutId, bottomLayout);
    }
    
    private void initViews() {
        topLayout = (LinearLayout) findViewById(R.id.llTopCover);
        bottomLayout = (LinearLayout) findViewById(R.id.llButtomCover);
        alphaIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.alpha_z);
        // A 100 ms fade with fillAfter, so the top layer keeps its end state after the animation.
        alphaIn.setDuration(100);
        alphaIn.setFillAfter(true);
        slideInAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.push_up_in);
        findViewById(R.id.rlContent).setOnClickListener(this);
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.rlContent:
            closeWithAnimation();
            break;

        default:
            break;
        }
    }
    
    @Override
    protected void onThemeChange() {
    }
    
    @Override
    protected void onFontChange() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing first restarts both animations on every resume, including a return from another
        // activity.
        topLayout.clearAnimation();
        topLayout.startAnimation(alphaIn);
        bottomLayout.clearAnimation();
        bottomLayout.startAnimation(slideInAnimation);
    }

    @Override
    public void finish() {
        super.finish();
    }
    
    @SuppressLint("NewApi")
    protected void closeWithAnimation() {
        // The exit animations are built on the first close and reused afterwards. The 200 ms
        // slide-out is twice the fade's length, and its listener is attached only once.
        if (alphaOut == null) {
            alphaOut = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.alpha2);
            alphaOut.setDuration(100);
            alphaOut.setStartOffset(0);
            alphaOut.setFillAfter(true);
        }
        if (slideOutAnimation == null) {
            slideOutAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.push_up_out2);
            slideOutAnimation.setDuration(200);
            slideOutAnimation.setStartOffset(0);
            slideOutAnimation.setFillAfter(true);
            slideOutAnimation.setAnimationListener(new ExitAnimationListener(this));
        }
        topLayout.clearAnimation();
        topLayout.startAnimation(alphaOut);
        bottomLayout.clearAnimation();
        bottomLayout.startAnimation(slideOutAnimation);
    }
}
