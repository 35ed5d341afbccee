/*
 * Comment input screen where the user types a comment, can link a Sina account through the social
 * SDK and then posts. Posting sends nothing over the network: it returns the text and the Sina
 * flag to the calling activity as a RESULT_OK result and closes. A CommentLengthWatcher is
 * attached to the input, and authorization results arriving in onActivityResult are forwarded to
 * the SDK's SSO handler.
 */
package com.evvilio.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.UMSsoHandler;
import com.umeng.socialize.utils.OauthHelper;
import com.evvilio.MyApplication;
import com.evvilio.R;
import com.evvilio.util.ActivityUtils;
import com.evvilio.util.StringUtils;
import com.evvilio.util.UiHelper;

/**
 * 文章评论输入界面
 */
public class WriteCommentActivity extends Activity implements View.OnClickListener {

    private final UMSocialService socialService = UMServiceFactory.getUMSocialService("com.umeng.share");
    /**
     * Comments longer than this many characters are refused in postComment.
     */
    private final int maxLength = 120;
    private final String remainingHint = "还可以输入{0}字";
    private final String exceededHint = "已超出{0}字";

    TextView countText;
    EditText commentInput;

    /**
     * Set once Sina is authorized, either already or through OAuth; it is returned with the
     * comment and never reset here.
     */
    private boolean sinaBound;
    private ImageView sinaIcon;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityUtils.setupWindow(this);
        // The theme must be set before super.onCreate and setContentView so that the layout
        // inflates with it.
        setTheme(MyApplication.getInstance().isDarkMode() ? R.style.AppDarkTheme : R.style.AppLightTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_inputbox);

        commentInput = (EditText) findViewById(R.id.etComment);
        countText = (TextView) findViewById(R.id.tvZiCount);
        sinaIcon = (ImageView) findViewById(R.id.ivSina);
        bindListeners();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /** 将 SSO 授权结果交给对应的处理器 */
        final UMSsoHandler ssoHandler = socialService.getConfig().getSsoHandler(requestCode);
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    @Override
    public void onClick(View v) {
        try {
            // The clicked view is disabled while the click is handled and re-enabled in finally,
            // even when handling throws.
            v.setEnabled(false);

            switch (v.getId()) {
                // Tapping the background area or the close icon dismisses the screen without
                // setting a result.
                case R.id.rlContent:
                case R.id.ivClose:
                    closeActivity();
                    break;
                case R.id.ivSina:
                    authorizeSina();
                    break;
                case R.id.tvPost:
                    postComment();
                    break;
            }
        } finally {
            v.setEnabled(true);
        }
    }

    private void authorizeSina() {
        // OAuth is skipped when the SDK already counts Sina as authenticated, and the screen marks
        // it as linked at once; otherwise WriteCommentAuthListener is handed the outcome.
        if (!OauthHelper.isAuthenticated(this, SHARE_MEDIA.SINA)) {
            socialService.doOauthVerify(this, SHARE_MEDIA.SINA, new WriteCommentAuthListener(this));
        } else {
            markSinaAuthorized();
        }
    }

    /**
     * Switches the icon to the linked Sina image and records the link in sinaBound for the posted
     * result.
     */
    final void markSinaAuthorized() {
        sinaIcon.setImageResource(R.drawable.icon_sinawb);
        this.sinaBound = true;
    }

    public void bindListeners() {
        findViewById(R.id.rlContent).setOnClickListener(this);
        findViewById(R.id.ivClose).setOnClickListener(this);
        findViewById(R.id.tvPost).setOnClickListener(this);
        findViewById(R.id.ivSina).setOnClickListener(this);

        commentInput.addTextChangedListener(new CommentLengthWatcher(this));
        // Setting the empty text after the watcher is attached lets the watcher see the initial
        // empty state.
        commentInput.setText("");
    }

    private void closeActivity() {
        ActivityUtils.hideSoftInput(WriteCommentActivity.this);
        WriteCommentActivity.this.finish();
    }

    /**
     * Blank text is ignored without feedback, and text over 120 characters shows a toast and keeps
     * the screen open. Otherwise the text goes in EXTRA_STREAM and the Sina flag in EXTRA_TEXT,
     * and the screen closes with RESULT_OK. Example: 121 characters are refused and 120 are
     * accepted.
     */
    private synchronized void postComment() {
        String str = commentInput.getText().toString();
        if (!StringUtils.isBlank(str)) {
            if (str.length() > maxLength) {
                UiHelper.showCenteredToast(this.getApplicationContext(), "评论字数已超过限制");
            } else {
                Intent intent = new Intent();
                intent.putExtra(Intent.EXTRA_STREAM, str);
                intent.putExtra(Intent.EXTRA_TEXT, sinaBound);
                setResult(Activity.RESULT_OK, intent);
                closeActivity();
            }
        }
    }
}
