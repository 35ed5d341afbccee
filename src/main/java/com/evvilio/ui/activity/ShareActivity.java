/*
 * Share picker dialog in which only the SINA choice acts. If the user is not yet authorized,
 * tapping it runs OAuth verification through the application's social service, with
 * ShareAuthListener as the callback; otherwise it posts at once through this activity's own
 * service, with SharePostListener. Tapping the content area closes the dialog. onResume replays a
 * fade-in on the top layout. onShareTargetChecked and onNightModeChanged write the font size or UI
 * mode into the application and then reload or refresh the channels.
 */
package com.evvilio.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.RadioButton;

import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.utils.OauthHelper;
import com.evvilio.MyApplication;
import com.evvilio.R;
import com.evvilio.util.ChannelRefresher;
import com.evvilio.util.StringUtils;

/**
 * 分享选择框
 * <p/>
 * 用于显示分享选择框
 */
public class ShareActivity extends DialogStyleBaseActivity implements
        View.OnClickListener {

    /**
     * Got from the factory under a fixed descriptor and used only by shareToSina; OAuth goes
     * through app.getSocialService() instead.
     */
    private final UMSocialService socialService = UMServiceFactory
            .getUMSocialService("com.umeng.share");
    private RadioButton wechatMomentsButton;
    private RadioButton qzoneButton;
    private RadioButton sinaButton;
    private RadioButton tencentWeiboButton;
    private RadioButton doubanButton;
    private RadioButton wechatButton;
    private RadioButton qqButton;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflateContent(R.layout.activity_newsbody_share);
        onInitData();
        onRefresh();
        initListeners();

    }

    @Override
    public void onClick(View view) {

        // The other radio buttons also call this method but fall to the default branch and do
        // nothing.
        switch (view.getId()) {

            case R.id.rlContent:
                closeWithAnimation();
                break;
            case R.id.rbSina: {
                // Sharing is attempted only once the SINA platform reports this app as
                // authenticated.
                if (!OauthHelper.isAuthenticated(
                        getApplicationContext(), SHARE_MEDIA.SINA)) {
                    app.getSocialService().doOauthVerify(this,
                            SHARE_MEDIA.SINA, new ShareAuthListener(this));

                } else {
                    shareToSina();
                }
            }
            break;
            default:
                break;
        }

    }

    @Override
    protected void onInitData() {
        wechatMomentsButton = (RadioButton) findViewById(R.id.rbWechatPost);
        qzoneButton = (RadioButton) findViewById(R.id.rbQzone);
        sinaButton = (RadioButton) findViewById(R.id.rbSina);
        tencentWeiboButton = (RadioButton) findViewById(R.id.rbTencentWeibo);
        doubanButton = (RadioButton) findViewById(R.id.rbDouban);
        wechatButton = (RadioButton) findViewById(R.id.rbWechat);
        qqButton = (RadioButton) findViewById(R.id.rbQQ);

        // The fade lasts 300 ms, starts after a 300 ms delay, and keeps its end state because
        // fillAfter is set.
        alphaIn = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.alpha_z);
        alphaIn.setDuration(300);
        alphaIn.setStartOffset(300);
        alphaIn.setFillAfter(true);
        // The theme is applied here because bottomLayout, which comes from the base class, has to
        // exist before its background is set.
        onThemeChange();

        bottomLayout.setPadding(0, 0, 0, 0);


    }

    @Override
    public void initListeners() {
        findViewById(R.id.rlContent).setOnClickListener(this);

        wechatMomentsButton.setOnClickListener(this);
        qzoneButton.setOnClickListener(this);
        sinaButton.setOnClickListener(this);
        tencentWeiboButton.setOnClickListener(this);
        doubanButton.setOnClickListener(this);
        wechatButton.setOnClickListener(this);
        qqButton.setOnClickListener(this);


    }

    @Override
    protected void onRefresh() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing first makes the fade restart from the beginning on every resume, not only on
        // the first one.
        topLayout.clearAnimation();
        topLayout.startAnimation(alphaIn);


        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    public void onShareTargetChecked(String fontSize, boolean checked) {
        final String smallSize = "S";
        final String bigSize = "L";
        if (smallSize.contains(fontSize)) {

        } else if (bigSize.contains(fontSize)) {

        }

        // Only a checked event changes state: it stores the given size code and reloads the
        // channels.
        if (checked) {
            app.setFontSize(fontSize);
            ChannelRefresher.reloadChannels();
        }
    }

    public void onNightModeChanged(boolean nightMode) {
        // Night mode stores the default alpha from StringUtils and mode "D". Day mode stores "L".
        if (nightMode) {

            MyApplication.getInstance().setAlpha(
                    StringUtils.getDefaultAlpha(this));
            app.setUiMode("D");
        } else {
            MyApplication.getInstance().getAlpha();
            app.setUiMode("L");
        }
        // The channels are refreshed in both branches.
        ChannelRefresher.refreshChannels();
    }

    @Override
    protected void onThemeChange() {
        // Sets the bottom bar to the dark or light box background, depending on the stored mode.
        if (MyApplication.getInstance().isDarkMode()) {
            bottomLayout.setBackgroundResource(R.color.news_boxy_bg_dark_color);
            resources.getColor(R.color.news_boxy_text_dark_color);
        } else {
            bottomLayout.setBackgroundResource(R.color.news_boxy_bg_color);
            resources.getColor(R.color.news_boxy_text_color);
        }
    }

    @Override
    protected void onFontChange() {
    }

    private void shareToSina() {

        // Reached only after authentication succeeds, whether it was already in place or came back
        // through ShareAuthListener.
        socialService.postShare(this, SHARE_MEDIA.SINA, new SharePostListener(this));
    }
}
