/*
 * Registration screen that checks an account and password, posts a register request, and stores
 * the new identity on success. signUp runs its checks in order and stops at the first failure,
 * focusing the field or showing a tip. requestSignUp sends the request through NetController with
 * a SignUpCallback that carries the account name, so handleSignUpResponse can save it. That method
 * hides the loading dialog in finally on every path. The scroll and item-click callbacks are
 * empty.
 */
package com.evvilio.ui.activity;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.evvilio.MyApplication;
import com.evvilio.R;
import com.evvilio.util.ActivityUtils;
import com.evvilio.util.ApiUrls;
import com.evvilio.util.Logger;
import com.evvilio.util.NetController;
import com.evvilio.util.StringUtils;
import com.evvilio.news.asn1.UserInfoResponse;
import com.evvilio.api.response.Envelope;
import com.evvilio.ui.customview.LoadingDialog;

/**
 * 注册页面
 */
public class SignUpActivity extends BaseActivity implements
        AbsListView.OnScrollListener, AdapterView.OnItemClickListener {

    private EditText accountInput;
    private EditText passwordInput;
    private CheckBox policyCheckBox;
    private ImageView eyeToggle;
    private TextView policyText;

    /**
     * 密码可见标记
     */
    private boolean passwordVisible;
    /**
     * requestSignUp sends nothing while this is true. It is package-private, so other classes in
     * this package can reach it.
     */
    boolean requesting;
    private LoadingDialog loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLayout(R.layout.activity_signup, R.string.title_signup);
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

    /**
     * Every finish, including the one after a successful sign-up, plays the slide-out animation.
     */
    @Override
    public void finish() {
        super.finish();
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
            // The view is disabled while its branch runs and re-enabled in finally, even if that
            // branch throws.
            view.setEnabled(false);
            switch (view.getId()) {

                case R.id.ivEye:
                    // 切换密码可见
                    passwordVisible = !passwordVisible;
                    // The eye icon shows the hide image while the password is visible. The cursor
                    // is then moved to the end, so typing continues after the last character.
                    ActivityUtils.setPasswordVisible(passwordInput, passwordVisible);
                    eyeToggle.setImageResource(passwordVisible ? R.drawable.icon_hidepassword : R.drawable.icon_showpassword);
                    passwordInput.setSelection(passwordInput.getText().length());

                    break;
                case R.id.tvSignup:
                    signUp();
                    break;
                case R.id.tvPolicy:
                    ActivityUtils.openWebPage(getApplicationContext(), "http://portal.example/xieyi.html");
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
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

    }

    @Override
    protected void onThemeChange() {
    }

    @Override
    protected void onFontChange() {
    }

    @Override
    protected void onInitData() {
        accountInput = (EditText) findViewById(R.id.etAccount);
        passwordInput = (EditText) findViewById(R.id.etPassword);
        policyCheckBox = (CheckBox) findViewById(R.id.cbPolicy);
        eyeToggle = (ImageView) findViewById(R.id.ivEye);
        policyText = (TextView) findViewById(R.id.tvPolicy);
    }

    @Override
    protected void initListeners() {
        findViewById(R.id.tvSignup).setOnClickListener(this);
        findViewById(R.id.ivEye).setOnClickListener(this);
        policyText.setOnClickListener(this);
    }

    @Override
    protected void onRefresh() {
        CharSequence policyTextSequence = getText(R.string.myinfo_policy2);
        // The resource text is parsed twice. The first pass turns escaped markup into markup text,
        // for example &lt;u&gt; into <u>, and the second pass turns that into styled text.
        policyTextSequence = Html.fromHtml(Html.fromHtml(policyTextSequence.toString()).toString());
        policyText.setText(policyTextSequence);
    }

    /**
     * The checks run in order: account non-empty, account a phone number or email, password
     * non-empty, password valid, policy box checked. An empty field only gets focus, while an
     * invalid value also shows a tip.
     */
    private synchronized void signUp() {

        String account = accountInput.getText().toString();
        if (StringUtils.isEmpty(account)) {
            accountInput.requestFocus();
        } else if (!StringUtils.isPhoneNumber(account) && !StringUtils.isEmail(account)) {
            super.showTipRes(R.string.myinfo_signup_account_toast);
            accountInput.requestFocus();
        } else {
            String password = passwordInput.getText().toString();
            if (StringUtils.isEmpty(password)) {
                passwordInput.requestFocus();
            } else if (!StringUtils.isValidPassword(password)) {
                super.showTipRes(R.string.myinfo_signup_password_toast);
                passwordInput.requestFocus();
            } else if (!policyCheckBox.isChecked()) {
                super.showTipRes(R.string.myinfo_signup_policy_toast);
            } else {
                ActivityUtils.hideSoftInput(this);

                requestSignUp(account, password);
            }
        }

    }


    final void showLoading() {
        // The dialog is built once and reused. The cancel listener and the message are set again
        // on every show.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, true);
        }

        loadingDialog.setOnCancelListener(new SignUpCancelListener(this));
        loadingDialog.setMsg(R.string.myinfo_signup_creating);
        loadingDialog.show();
    }

    private synchronized void requestSignUp(String userName, String password) {

        // The password is sent as StringUtils.hash(password), not as plain text; the remaining
        // arguments are fixed at -1 and empty strings.
        if (!requesting) {

            NetController.postForUiThreadSafe(this, new SignUpCallback(this, userName),
                    ApiUrls.buildRegisterUrl(getApplicationContext(), userName,
                            StringUtils.hash(password),-1,-1,"","","","",""));
        }
    }

    void handleSignUpResponse(Envelope envelope, String account) {
        try {
            // If any link in envelope, body, choice or alt002 is null, the method returns without
            // a message; finally still hides the loading dialog.
            if (envelope == null || envelope.body == null
                    || envelope.body.choice == null
                    || envelope.body.choice.alt002 == null) {
                return;
            }

            UserInfoResponse infoResponse = envelope.body.choice.alt002;
            int retcode = infoResponse.retcode.intValue();
            // A retcode of 0 means success. Any other code is turned into text by getErrorMessage,
            // with the failed-sign-up string as the fallback.
            if (retcode == 0) {// 成功

                // The user id is saved only when userinfo is present, while the account name is
                // saved on every success.
                if (infoResponse.userinfo != null) {
                    MyApplication.getInstance().setUserId(String.valueOf(infoResponse.userinfo.uid.intValue()));
                }

                MyApplication.getInstance().setUserName(account);
                super.showToastRes(R.string.myinfo_signup_successed_toast);
                finish();

            } else {
                super.showTip(NetController.getErrorMessage(resources, retcode,
                        R.string.myinfo_signup_failed_toast));
            }
        } catch (Exception e) {
            Logger.logException(getClass(), "SearchActivity#handleResponse", e);
            super.showTipRes(R.string.myinfo_signup_failed_toast);
        } finally {
            hideLoading();
        }
    }

    final void hideLoading() {
        // Does nothing if showLoading never created the dialog.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

}
