/*
 * Lets the user withdraw money from an account balance. onCreate finds the views, wires the clicks
 * and loads the balance through NetController. handleBalanceResponse turns the cents figure into
 * the shown balance. The submit click runs refreshTheme, which checks the typed amount against
 * that balance and posts a withdrawal through a WithdrawalsCallback. handleWithdrawalResponse
 * takes the reply and reloads the balance on success. Both handlers end by dismissing the loading
 * dialog that showLoading opens.
 */
package com.evvilio.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.evvilio.R;
import com.evvilio.util.ActivityUtils;
import com.evvilio.util.ApiUrls;
import com.evvilio.util.Logger;
import com.evvilio.util.NetController;
import com.evvilio.util.StringUtils;
import com.evvilio.news.asn1.QuotaStatusResponse;
import com.evvilio.api.response.Envelope;
import com.evvilio.ui.customview.LoadingDialog;

public class WithdrawalsActivity extends BaseActivity {

    private TextView availableMoneyView;
    private TextView rightView;
    private EditText amountInput;
    private LoadingDialog loadingDialog;

    /**
     * Available balance in whole currency units, set only from a successful balance reply; it
     * stays 0 until one arrives, so every withdrawal is refused before that.
     */
    private double balance;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.initLayout(R.layout.activity_withdrawals, R.string.myinfo_withdrawals);
        onInitData();
        initListeners();
        // onRefresh labels the right-hand view as the history link and starts the first balance
        // load.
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
        // Swaps in the slide animations each time the activity finishes.
        overridePendingTransition(R.anim.umeng_fb_slide_in_from_left, R.anim.umeng_fb_slide_out_from_right);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public synchronized void onClick(View v) {
        try {
            // The clicked view is disabled while the click is handled and re-enabled in finally,
            // even when handling throws.
            v.setEnabled(false);
            switch (v.getId()) {
                case R.id.tvRight:
                    ActivityUtils.startActivity(this, WithdrawalsHistoryActivity.class, null, false, true);
                    break;
                // tvLogin acts as the submit button here; its click runs the withdrawal checks in
                // refreshTheme.
                case R.id.tvLogin:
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
    protected void onThemeChange() {

    }

    @Override
    protected void onFontChange() {

    }

    @Override
    protected void onInitData() {
        availableMoneyView = (TextView) findViewById(R.id.tvAvailableMoney);
        rightView = (TextView) findViewById(R.id.tvRight);
        rightView.setVisibility(View.VISIBLE);
        amountInput = (EditText) findViewById(R.id.etWithdrawalsTotal);
    }

    @Override
    protected void initListeners() {
        findViewById(R.id.tvLogin).setOnClickListener(this);
        rightView.setOnClickListener(this);
    }

    @Override
    protected void onRefresh() {
        rightView.setText(R.string.myinfo_withdrawals_history);
        loadBalance();
    }

    private synchronized void refreshTheme() {
        // Input that cannot be parsed falls back to the default 0, which then fails the
        // minimum-amount check.
        final int total = StringUtils.parseIntOrDefault(amountInput.getText().toString(), 0);
        // Checks run in order (no balance, balance under 10, amount under 10, amount above
        // balance), and only the first failing one shows its tip. Example: a balance of 25.5 with
        // input 30 passes the first three and fails the last.
        if (balance <= 0) {
            super.showTipRes(R.string.myinfo_no_money_toast);
        } else if (balance < 10) {
            super.showTipRes(R.string.myinfo_too_little_money_toast);
        } else if (total < 10) {
            super.showTipRes(R.string.myinfo_not_enough_money_toast);
        } else if (total > balance) {
            super.showTipRes(R.string.myinfo_not_enough_money_toast2);
        } else {
            ActivityUtils.hideSoftInput(WithdrawalsActivity.this);
            // the amount is sent in cents
            final WithdrawalsCallback callback = new WithdrawalsCallback(WithdrawalsActivity.this);
            // Example: an input of 12 is sent as 1200.
            NetController.postForUiThreadSafe(
                    WithdrawalsActivity.this,
                    callback,
                    ApiUrls.buildWithdrawParams(getApplicationContext(), 100 * total));
        }
    }

    void handleWithdrawalResponse(Envelope envelope) {
        try {
            if (envelope != null && envelope.body != null && envelope.body.choice != null && envelope.body.choice.alt092 != null) {
                final int retCode = envelope.body.choice.alt092.retcode.intValue();
                // retcode 0 means success; any other code is turned into text by NetController,
                // with myinfo_signin_failed_toast passed as the fallback.
                if (retCode == 0) {
                    super.showTipRes( R.string.myinfo_withdrawals_successed_toast);
                    // Reloading the balance after a withdrawal refreshes the shown amount and, on
                    // success, clears the input field.
                    loadBalance();
                } else {
                    String errorTips = NetController.getErrorMessage(resources, retCode, R.string.myinfo_signin_failed_toast);
                    super.showTip(errorTips);
                }
            }
        } catch (Exception e) {
            Logger.logException(getClass(), "WithdrawalsActivity#handleResponseForWithdrawals", e);
            super.showTipRes(R.string.myinfo_signin_failed_toast);
        } finally {
            // The dialog is dismissed in every case, including when the envelope lacks the
            // expected branch and nothing else happens.
            hideLoading();
        }
    }

    /**
     * Creates the dialog on the first call and reuses it afterwards, attaching a new
     * WithdrawalsCancelListener on each call.
     */
    final void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, true);
        }
        loadingDialog.setOnCancelListener(new WithdrawalsCancelListener(this));
        loadingDialog.setMsg(R.string.myinfo_getting);
        loadingDialog.show();
    }

    /**
     * Posts a balance query whose reply goes to a WithdrawalsUpdateCallback bound to this
     * activity.
     */
    private synchronized void loadBalance() {
        final WithdrawalsUpdateCallback callback = new WithdrawalsUpdateCallback(this);
        NetController.postForUiThreadSafe(
                this,
                callback,
                ApiUrls.buildBalanceParams(getApplicationContext()));
    }

    void handleBalanceResponse(Envelope envelope) {
        try {
            if (envelope != null && envelope.body != null && envelope.body.choice != null && envelope.body.choice.alt086 != null) {

                QuotaStatusResponse response = envelope.body.choice.alt086;
                final int retCode = response.retCode.intValue();
                if (retCode == 0) {
                    // the available amount arrives in cents
                    balance = response.avail.doubleValue() / 100d;
                    // Example: avail 2550 gives a balance of 25.5, which is formatted for display.
                    availableMoneyView.setText(StringUtils.formatMoney(balance));
                    // The amount field is cleared after each successful balance load, including
                    // the one that follows a withdrawal.
                    amountInput.setText("");
                } else {
                    String errorTips = NetController.getErrorMessage(resources, retCode, R.string.myinfo_signin_failed_toast);
                    super.showTip(errorTips);
                }
            }
        } catch (Exception e) {
            Logger.logException(getClass(), "WithdrawalsActivity#handleResponse", e);
            super.showTipRes(R.string.myinfo_signin_failed_toast);
        } finally {
            hideLoading();
        }
    }

    /**
     * Does nothing when no dialog has been created yet.
     */
    final void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
}
