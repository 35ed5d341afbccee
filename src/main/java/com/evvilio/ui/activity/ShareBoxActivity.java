/*
 * Share editor that collects a comment and a target and returns them to its caller through
 * setResult, instead of sharing itself. The three targets map to codes 1, 2 and 3. Text longer
 * than 120 characters is refused with a toast. A user with no stored name who is not authorized
 * for the matching platform is sent to SSOActivity instead. On success the result carries the text
 * under EXTRA_STREAM and the code under EXTRA_UID, and the box closes.
 */
package com.evvilio.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.OauthHelper;
import com.evvilio.MyApplication;
import com.evvilio.R;
import com.evvilio.util.ActivityUtils;
import com.evvilio.util.StringUtils;
import com.evvilio.util.UiHelper;

/**
 * 分享编辑框
 * <p/>
 * 用于显示平台的选择和输入分享的内容
 */
public class ShareBoxActivity extends Activity implements View.OnClickListener {

    /**
     * The limit is inclusive: 120 characters pass, while 121 trigger the over-limit toast in
     * submitShare.
     */
    private final int maxLength = 120; // 评论内容最大字数
    private final String remainingTemplate = "还可以输入{0}字";
    private final String exceededTemplate = "已超出{0}字";
    private EditText commentInput;
    TextView wordCountText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The window and theme are set before super.onCreate and setContentView, so the dark or
        // light style applies to the inflated views.
        ActivityUtils.setupWindow(this);
        setTheme(MyApplication.getInstance().isDarkMode() ? R.style.AppDarkTheme
                : R.style.AppLightTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sharebox);

        commentInput = (EditText) findViewById(R.id.etComment);
        wordCountText = (TextView) findViewById(R.id.tvZiCount);

        initListeners();
    }

    @Override
    public void onClick(View view) {

        try {
            // The view is disabled while its branch runs and re-enabled in finally, even if
            // submitShare returns early.
            view.setEnabled(false);
            switch (view.getId()) {

                // The content area, the close icon and the cancel text all close the box without
                // setting a result.
                case R.id.rlContent:
                case R.id.ivClose:
                case R.id.tvCancel:

                    closeBox();
                    break;
                // Target codes: 1 and 2 for the two WeChat buttons, 3 for SINA; they are returned
                // to the caller under EXTRA_UID.
                case R.id.rbWechatFriendly:
                    submitShare(1);
                    break;
                case R.id.rbWechatPost:
                    submitShare(2);
                    break;
                case R.id.rbSina:

                    submitShare(3);
                    break;
                default:

            }

        } finally {

            view.setEnabled(true);
        }

    }

    public void initListeners() {
        findViewById(R.id.rlContent).setOnClickListener(this);
        findViewById(R.id.ivClose).setOnClickListener(this);
        findViewById(R.id.tvCancel).setOnClickListener(this);
        findViewById(R.id.rbWechatFriendly).setOnClickListener(this);
        findViewById(R.id.rbWechatPost).setOnClickListener(this);
        findViewById(R.id.rbSina).setOnClickListener(this);


        // The watcher is attached before setText(""), so that call already triggers it once with
        // empty text.
        commentInput.addTextChangedListener(new ShareTextWatcher(this));
        commentInput.setText("");

    }

    private void closeBox() {
        // The soft keyboard is hidden before finishing, so it does not stay open over the previous
        // screen.
        ActivityUtils.hideSoftInput(this);
        finish();
    }

    private synchronized void submitShare(int type) {
        // 分享
        String content = commentInput.getText().toString();
        if (content.length() > maxLength) {
            UiHelper.showCenteredToast(getApplicationContext(), "评论字数已超过限制");
        } else {
            // Only users with no stored user name have their platform authorization checked; a
            // named user goes straight to the result.
            if (StringUtils.isEmpty(MyApplication.getInstance().getUserName())) {
                // Codes 1 and 2 both check WEIXIN and start SSO with code 2; code 3 checks SINA
                // and starts SSO with code 3.
                if (type == 1 || type == 2) {
                    if (!OauthHelper.isAuthenticated(this,
                            SHARE_MEDIA.WEIXIN)) {
                        startSsoLogin(2);
                        // Returning here leaves the box open with no result set, so the user can
                        // submit again after logging in.
                        return;
                    }
                } else if (type == 3) {
                    if (!OauthHelper.isAuthenticated(this,
                            SHARE_MEDIA.SINA)) {
                        startSsoLogin(3);
                        return;
                    }

                }
            }
            Intent intent = new Intent();
            intent.putExtra(android.content.Intent.EXTRA_STREAM, content);
            intent.putExtra(android.content.Intent.EXTRA_UID, type);
            setResult(RESULT_OK, intent);
            closeBox();
        }
    }

    private void startSsoLogin(int type) {
        Bundle bundle = new Bundle();
        // SSOActivity receives the platform code under the same EXTRA_UID key that the result
        // intent uses.
        bundle.putInt(Intent.EXTRA_UID, type);
        ActivityUtils.startActivity(this, SSOActivity.class,
                bundle, false);
    }


}
