/*
 * Drives a password reset by email. The user enters an address and taps the code button to request
 * a verification code. When the server reports success, a 90-second countdown starts on that
 * button and the new-password row appears. Submitting validates the address, the code and the
 * password, hashes the password, and sends it with the code and the id returned by the code
 * request. Callback objects deliver the replies to handleVerifyCodeResponse and
 * handleResetResponse, which share codeRequesting, verifyId and the countdown runnable with the
 * click handlers. A Handler bound to the creating thread posts each one-second tick.
 */
package com.evvilio.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.umeng.analytics.MobclickAgent;
import com.evvilio.R;
import com.evvilio.core2.Store;
import com.evvilio.news.asn1.UidResponse;
import com.evvilio.news.asn1.UserProfile2;
import com.evvilio.api.response.Envelope;
import com.evvilio.util.ActivityUtils;
import com.evvilio.util.ApiUrls;
import com.evvilio.util.Logger;
import com.evvilio.util.NetController;
import com.evvilio.util.StringUtils;
import com.evvilio.ui.customview.LoadingDialog;

import java.text.MessageFormat;

public class ForgotPasswordEmailActivity extends BaseActivity {

    private EditText accountInput;
    private EditText passwordInput;
    private EditText codeInput;
    private ImageView eyeIcon;
    private Button getCodeButton;
    private LinearLayout passwordLayout;

    private LoadingDialog loadingDialog;

    private boolean passwordVisible;
    /**
     * Read by requestVerifyCode to skip sending. It is cleared on each failure path of
     * handleVerifyCodeResponse and by stopCountdown.
     */
    boolean codeRequesting;
    /**
     * Taken from the uid of a successful code response and sent with the modify request on submit.
     * It stays 0 until such a response arrives.
     */
    private int verifyId;
    final long intervalMillis = 1000;
    /**
     * With the 1000 ms interval, the button label runs from 90 down to 0, about ninety seconds in
     * all.
     */
    final int totalSeconds = 90;//定时器时长
    private int countdownSeconds;
    private String retryText;
    /**
     * Created lazily by startCountdown and then reused, so the same instance can be removed from
     * the handler by stopCountdown and onDestroy.
     */
    private CountdownRunnable countdownTask;
    private Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.initLayout(R.layout.activity_find_password_email, R.string.title_find_pwd);
        // Used as a MessageFormat pattern that each tick fills with the remaining seconds.
        retryText = getText(R.string.myinfo_retry_get_code).toString();
        // The views must be looked up before initListeners registers this activity as their click
        // listener.
        onInitData();
        initListeners();
        onRefresh();
    }

    Store session;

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
    protected void onThemeChange() {
    }

    @Override
    protected void onFontChange() {
    }

    @Override
    public void finish() {
        super.finish();
        // The slide animation runs on every finish, including the one after a successful reset.
        overridePendingTransition(R.anim.umeng_fb_slide_in_from_left, R.anim.umeng_fb_slide_out_from_right);
    }

    @Override
    public void onDestroy() {
        // Removes any pending tick so the runnable no longer updates the button once the activity
        // is destroyed.
        handler.removeCallbacks(countdownTask);
        super.onDestroy();
    }

    @Override
    public synchronized void onClick(View v) {
        try {
            // The clicked view stays disabled while its branch runs, and the finally block enables
            // it again even if that branch throws.
            v.setEnabled(false);
            switch (v.getId()) {
                case R.id.tvReg:
                    ActivityUtils.startActivity(this, SignUpActivity.class, null, true, true);
                    break;
                case R.id.tvLogin:
                    onSubmitClicked();
                    break;
                case R.id.ivEye: {
                    passwordVisible = !passwordVisible;
                    ActivityUtils.setPasswordVisible(passwordInput, passwordVisible);
                    int res = passwordVisible ? R.drawable.icon_hidepassword : R.drawable.icon_showpassword;
                    eyeIcon.setImageResource(res);
                    passwordInput.setSelection(passwordInput.getText().length());
                }
                break;
                case R.id.btnGetCode:
                    // The code button goes through refreshTheme, which checks the address before
                    // any request is made.
                    refreshTheme();
                    break;
                default:
                    super.onClick(v);
                    break;
            }
        } finally {
            v.setEnabled(true);
        }
    }

    @Override
    protected void onInitData() {
        accountInput = (EditText) findViewById(R.id.etAccount);
        accountInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);

        passwordInput = (EditText) findViewById(R.id.etPassword);
        codeInput = (EditText) findViewById(R.id.etCode);
        eyeIcon = (ImageView) findViewById(R.id.ivEye);
        getCodeButton = (Button) findViewById(R.id.btnGetCode);
        passwordLayout = (LinearLayout) findViewById(R.id.llPassword);
    }


    @Override
    protected void initListeners() {
        getCodeButton.setOnClickListener(this);
        findViewById(R.id.tvLogin).setOnClickListener(this);
        eyeIcon.setOnClickListener(this);
    }

    @Override
    protected void onRefresh() {
    }

    /**
     * An empty or non-email address shows the email tip and focuses the field. Otherwise the
     * keyboard is hidden and a code is requested for that address.
     */
    private synchronized void refreshTheme() {
        String account = accountInput.getText().toString();
        if (StringUtils.isEmpty(account) || !StringUtils.isEmail(account)) {
            super.showTipRes(R.string.myinfo_signup_email_toast);
            accountInput.requestFocus();
        } else {
            ActivityUtils.hideSoftInput(this);
            requestVerifyCode(account);
        }
    }

    void showLoading(int titleRes) {
        // The dialog is built once and reused, while the cancel listener and the message are set
        // again on every call.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, true);
        }
        loadingDialog.setOnCancelListener(new ForgotPasswordEmailCancelListener(this));
        loadingDialog.setMsg(titleRes);
        loadingDialog.show();
    }

    /**
     * Nothing is sent while codeRequesting is set. Otherwise the code request is posted with the
     * entered address and the value 3, and the reply reaches handleVerifyCodeResponse through the
     * callback object.
     */
    private synchronized void requestVerifyCode(String phoneNumber) {
        if (codeRequesting) {
            return;
        }
        //验证码请求中。。。
        NetController.postForUiThreadSafe(this, new ForgotPasswordEmailRequestCallback(this), ApiUrls.buildVerifyCodeRequest(getApplicationContext(), phoneNumber, 3));
    }

    final class CountdownRunnable implements Runnable {
        @Override
        public void run() {
            // The count drops before it is shown, so the first tick shows 89 and the last shows 0
            // just before stopCountdown restores the label.
            countdownSeconds--;
            getCodeButton.setText(MessageFormat.format(retryText, countdownSeconds));
            if (countdownSeconds <= 0) {
                stopCountdown();
            } else {
                // The runnable re-posts itself every second until the count reaches zero.
                handler.postDelayed(countdownTask, intervalMillis);
            }
        }
    }

    private void startCountdown() {
        if (countdownTask == null) {
            countdownTask = new ForgotPasswordEmailActivity.CountdownRunnable();
        }
        countdownSeconds = totalSeconds;
        getCodeButton.setText(MessageFormat.format(retryText, countdownSeconds));
        // The label already shows the full 90, so the first decrement comes one interval later.
        handler.postDelayed(countdownTask, intervalMillis);
        // The password row is revealed only after a code request has succeeded.
        passwordLayout.setVisibility(View.VISIBLE);
    }

    private void stopCountdown() {
        // Cancels a pending tick, restores the normal label and clears codeRequesting so another
        // code can be requested.
        handler.removeCallbacks(countdownTask);
        getCodeButton.setText(R.string.myinfo_get_code);
        codeRequesting = false;
    }

    void handleVerifyCodeResponse(Envelope response) {
        try {
            // If any level of the reply is missing, the flag is cleared and the method returns
            // with no tip. The finally block still dismisses the dialog.
            if (response == null || response.body == null || response.body.choice == null || response.body.choice.alt074 == null) {
                codeRequesting = false;
                return;
            }
            final UidResponse m = response.body.choice.alt074;
            final int resultCode = m.retCode.intValue();
            // A retCode of 0 stores the uid for submit and starts the countdown. Any other code
            // shows the server-mapped message, falling back to the sign-in failure text.
            if (resultCode == 0) {
                verifyId = m.uid.intValue();
                startCountdown();
            } else {
                codeRequesting = false;
                super.showTip(NetController.getErrorMessage(resources, resultCode, R.string.myinfo_signin_failed_toast));
            }
            // This return skips the generic failure tip below, so only the catch path reaches that
            // tip.
            return;
        } catch (Exception e) {
            codeRequesting = false;
            Logger.logException(getClass(), "ForgotPasswordEmailActivity#handleResponse", e);
        } finally {
            dismissLoading();
        }
        // Shown only after an exception, once the loading dialog has been dismissed.
        super.showTipRes(R.string.myinfo_signin_failed_toast);
    }

    final void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    private synchronized void onSubmitClicked() {
        String account = accountInput.getText().toString();
        // The checks run in this order: address, code, non-empty password, then the password rule.
        // The first failure shows its tip, focuses its field and stops.
        if (StringUtils.isEmpty(account) || !StringUtils.isEmail(account)) {
            super.showTipRes(R.string.myinfo_signup_email_toast);
            accountInput.requestFocus();
            return;
        }
        String code = codeInput.getText().toString();
        if (StringUtils.isEmpty(code)) {
            super.showTipRes(R.string.myinfo_get_code_hit);
            codeInput.requestFocus();
            return;
        }
        String password = passwordInput.getText().toString();
        if (StringUtils.isEmpty(password)) {
            super.showTipRes(R.string.myinfo_new_password_hit);
            passwordInput.requestFocus();
            return;
        }
        if (!StringUtils.isValidPassword(password)) {
            super.showTipRes(R.string.myinfo_signup_password_toast);
            passwordInput.requestFocus();
            return;
        }

        ActivityUtils.hideSoftInput(this);

        // Only the hashed password is filled in. Every other profile field is an empty string or
        // an empty byte array.
        UserProfile2 modifyProfile = ApiUrls.buildUserProfile(getApplicationContext(), "", "", "".getBytes(), "", "", "", "", StringUtils.hash(password));
        // Sends the verifyId from the last successful code response together with the typed code.
        // The reply goes to handleResetResponse.
        NetController.postForUiThreadSafe(this, new ForgotPasswordEmailModifyCallback(this), ApiUrls.buildModifyUserRequest(getApplicationContext(), verifyId, modifyProfile, code, 1));
    }

    void handleResetResponse(Envelope response) {
        try {
            // An incomplete reply returns silently, unlike the exception path, which shows a
            // failure tip.
            if (response == null || response.body == null || response.body.choice == null || response.body.choice.alt076 == null) {
                return;
            }
            int code = response.body.choice.alt076.retcode.intValue();
            if (code == 0) {
                // Stops the countdown first so that no tick is left pending when the activity
                // finishes.
                stopCountdown();
                super.showToastRes(R.string.myinfo_motify_successed_hit);
                finish();
            } else {
                super.showTip(NetController.getErrorMessage(resources, code, R.string.myinfo_motify_failed_toast));
            }
        } catch (Exception e) {
            // Any exception while reading the reply is logged and the modify-failed tip is shown.
            Logger.logException(getClass(), "UserInfoActivity#handleResponse", e);
            super.showTipRes(R.string.myinfo_motify_failed_toast);
        }
    }
}
