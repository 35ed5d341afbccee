/*
 * Drives a password reset by phone number. A valid number requests a verification code. On a
 * successful reply the code button counts down from 90 seconds and the new-password row is shown.
 * Submitting checks the number, the code and the password, then sends the hashed password with the
 * code and the id taken from the code reply. Callback objects route the replies into
 * handleVerifyCodeResponse and handleResetResponse. Those methods share the codeRequesting flag,
 * verifyId and the Handler-driven countdown runnable with the click handlers.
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

public class ForgotPasswordPhoneActivity extends BaseActivity {

    private EditText accountInput;
    private EditText passwordInput;
    private EditText codeInput;
    private ImageView eyeIcon;
    private Button getCodeButton;
    private LinearLayout passwordLayout;

    private LoadingDialog loadingDialog;

    private boolean passwordVisible;
    /**
     * Checked by requestVerifyCode before sending. It is reset on every failed code reply and
     * whenever the countdown stops.
     */
    boolean codeRequesting;
    /**
     * The uid from the last successful code reply, sent with the modify request. It is 0 until a
     * code reply succeeds.
     */
    private int verifyId;
    final long intervalMillis = 1000;
    /**
     * With ticks every 1000 ms, the label counts 90, 89, down to 0, which takes about ninety
     * seconds.
     */
    final int totalSeconds = 90;//定时器时长
    private int countdownSeconds;
    private String retryText;
    /**
     * Built once on the first startCountdown and kept, so stopCountdown and onDestroy can remove
     * exactly this runnable from the handler.
     */
    private CountdownRunnable countdownTask;
    private Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        super.initLayout(R.layout.activity_find_password, R.string.title_find_pwd);
        // A MessageFormat pattern into which each tick writes the seconds left.
        retryText = getText(R.string.myinfo_retry_get_code).toString();
        // Fields are bound before initListeners attaches click listeners to them.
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
        overridePendingTransition(R.anim.umeng_fb_slide_in_from_left, R.anim.umeng_fb_slide_out_from_right);
    }

    @Override
    public void onDestroy() {
        // Cancels any queued tick so the button is not touched after destruction.
        handler.removeCallbacks(countdownTask);
        super.onDestroy();
    }

    @Override
    public synchronized void onClick(View v) {
        try {
            // The view is disabled while its case runs and re-enabled in finally whatever happens.
            v.setEnabled(false);
            switch (v.getId()) {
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
                    // Routes through refreshTheme, which validates the number before requesting a
                    // code.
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
        // The account field takes phone input here, and isPhoneNumber validates it later.
        accountInput.setInputType(InputType.TYPE_CLASS_PHONE);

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

    private synchronized void refreshTheme() {
        String phoneNumber = accountInput.getText().toString();
        // An empty or invalid number shows the phone tip and focuses the field. A valid one hides
        // the keyboard and triggers the code request.
        if (StringUtils.isEmpty(phoneNumber) || !StringUtils.isPhoneNumber(phoneNumber)) {
            super.showTipRes(R.string.myinfo_motify_pn_hit);
            accountInput.requestFocus();
        } else {
            ActivityUtils.hideSoftInput(this);
            requestVerifyCode(phoneNumber);
        }
    }

    void showLoading(int titleRes) {
        // Created on the first call only. The cancel listener and message are replaced on every
        // call.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, true);
        }
        loadingDialog.setOnCancelListener(new ForgotPasswordPhoneCancelListener(this));
        loadingDialog.setMsg(titleRes);
        loadingDialog.show();
    }

    /**
     * Returns early while codeRequesting is set. Otherwise it posts the code request with the
     * number and the value 2, and the reply comes back via handleVerifyCodeResponse.
     */
    private synchronized void requestVerifyCode(String phoneNumber) {
        if (codeRequesting) {
            return;
        }
        //验证码请求中。。。
        NetController.postForUiThreadSafe(this, new ForgotPasswordPhoneRequestCallback(this), ApiUrls.buildVerifyCodeRequest(getApplicationContext(), phoneNumber, 2));
    }

    final class CountdownRunnable implements Runnable {
        @Override
        public void run() {
            // Decrementing before display means the ticks show 89 through 0, and stopCountdown
            // replaces the 0 label.
            countdownSeconds--;
            getCodeButton.setText(MessageFormat.format(retryText, countdownSeconds));
            if (countdownSeconds <= 0) {
                stopCountdown();
            } else {
                // The runnable queues itself again one interval later until zero is reached.
                handler.postDelayed(countdownTask, intervalMillis);
            }
        }
    }

    private void startCountdown() {
        if (countdownTask == null) {
            countdownTask = new CountdownRunnable();
        }
        countdownSeconds = totalSeconds;
        getCodeButton.setText(MessageFormat.format(retryText, countdownSeconds));
        // The first tick is delayed a full interval because 90 is already on the label.
        handler.postDelayed(countdownTask, intervalMillis);
        // New-password input becomes visible only once a code has been issued.
        passwordLayout.setVisibility(View.VISIBLE);
    }

    private void stopCountdown() {
        // Removes any queued tick, resets the label and clears codeRequesting.
        handler.removeCallbacks(countdownTask);
        getCodeButton.setText(R.string.myinfo_get_code);
        codeRequesting = false;
    }

    void handleVerifyCodeResponse(Envelope response) {
        try {
            // A reply missing any nested part clears the flag and returns without a tip, while the
            // finally block still dismisses the dialog.
            if (response == null || response.body == null || response.body.choice == null || response.body.choice.alt074 == null) {
                codeRequesting = false;
                return;
            }
            final UidResponse m = response.body.choice.alt074;
            final int resultCode = m.retCode.intValue();
            // Zero means success: the uid is kept and the countdown begins. Other values show the
            // mapped server message, falling back to the sign-in failure text.
            if (resultCode == 0) {
                verifyId = m.uid.intValue();
                startCountdown();
            } else {
                codeRequesting = false;
                super.showTip(NetController.getErrorMessage(resources, resultCode, R.string.myinfo_signin_failed_toast));
            }
            // Normal paths end here, so the tip after the try runs only after an exception.
            return;
        } catch (Exception e) {
            codeRequesting = false;
            Logger.logException(getClass(), "ForgotPasswordPhoneActivity#handleResponse", e);
        } finally {
            dismissLoading();
        }
        // Shown only when the try block threw, after the dialog has been dismissed.
        super.showTipRes(R.string.myinfo_signin_failed_toast);
    }

    final void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    private synchronized void onSubmitClicked() {
        String phoneNumber = accountInput.getText().toString();
        // Validation stops at the first failure in this order: number, code, empty password, then
        // the password rule, each focusing its own field.
        if (StringUtils.isEmpty(phoneNumber) || !StringUtils.isPhoneNumber(phoneNumber)) {
            super.showTipRes(R.string.myinfo_motify_pn_hit);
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

        // The profile carries only the hashed password. All other fields are empty.
        UserProfile2 modifyProfile = ApiUrls.buildUserProfile(getApplicationContext(), "", "", "".getBytes(), "", "", "", "", StringUtils.hash(password));
        // Uses verifyId from the last successful code reply plus the typed code. The result
        // arrives at handleResetResponse.
        NetController.postForUiThreadSafe(this, new ForgotPasswordPhoneModifyCallback(this), ApiUrls.buildModifyUserRequest(getApplicationContext(), verifyId, modifyProfile, code, 1));
    }

    void handleResetResponse(Envelope response) {
        try {
            // An incomplete reply is ignored without any tip.
            if (response == null || response.body == null || response.body.choice == null || response.body.choice.alt076 == null) {
                return;
            }
            int code = response.body.choice.alt076.retcode.intValue();
            if (code == 0) {
                // The countdown is stopped before finish so no tick remains queued.
                stopCountdown();
                super.showToastRes(R.string.myinfo_motify_successed_hit);
                finish();
            } else {
                super.showTip(NetController.getErrorMessage(resources, code, R.string.myinfo_motify_failed_toast));
            }
        } catch (Exception e) {
            // Exceptions are logged and the modify-failed tip is shown.
            Logger.logException(getClass(), "UserInfoActivity#handleResponse", e);
            super.showTipRes(R.string.myinfo_motify_failed_toast);
        }
    }
}
