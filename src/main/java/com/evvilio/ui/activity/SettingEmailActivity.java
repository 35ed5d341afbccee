/*
 * Screen for changing the account email through a verification code. The user enters an address
 * and taps the get-code button, which sends a code request. On a zero return code the server's uid
 * is kept as sessionId and a 90-second countdown starts on the button. Submitting sends the
 * address, the typed code and that sessionId in a modify request; a zero return code ends the
 * countdown and finishes with the new address as the result. countdownSeconds, isSending and
 * sessionId are shared between the request, response and timer methods.
 */
package com.evvilio.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.umeng.analytics.MobclickAgent;
import com.evvilio.R;
import com.evvilio.util.ActivityUtils;
import com.evvilio.util.ApiUrls;
import com.evvilio.util.Logger;
import com.evvilio.util.NetController;
import com.evvilio.util.StringUtils;
import com.evvilio.core2.Store;
import com.evvilio.news.asn1.UidResponse;
import com.evvilio.news.asn1.UserProfile2;
import com.evvilio.api.response.Envelope;
import com.evvilio.ui.customview.LoadingDialog;

import java.text.MessageFormat;

/**
 * 修改邮箱
 * 
 */
public class SettingEmailActivity extends BaseActivity {
	/**
	 * Tick length in milliseconds and the number of ticks; with these values the button counts
	 * from 90 down to 0 over about 90 seconds.
	 */
	final long countdownInterval = 1000;
	final int countdownTotal = 90;

	private EditText accountEdit;
	private EditText passwordEdit;
	private EditText codeEdit;

	private ImageView eyeButton;
	private boolean passwordVisible;
	private Button getCodeButton;

	/**
	 * Seconds left on the button; startCountdown sets it to countdownTotal and each tick lowers it
	 * by one.
	 */
	private int countdownSeconds;
	/**
	 * Formatted with MessageFormat, with the remaining seconds as its first argument.
	 */
	private String getCodeText;
	private Handler handler = new Handler();
	private EmailCountdownTask countdownTask;
	boolean isSending;
	Store pendingRequest;
	/**
	 * Uid from the last successful code response, sent back with the modify request; it stays 0
	 * until a code response succeeds.
	 */
	private int sessionId;
	private String originalEmail;
	private LoadingDialog loadingDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.initLayout(R.layout.activity_find_password_email,
				R.string.myinfo_motify_email_title);
		getCodeText = getText(R.string.myinfo_retry_get_code).toString();
		Intent intent = getIntent();
		// Address passed by the caller, possibly null; it prefills the field and stops code
		// requests for an unchanged address.
		originalEmail = intent.getStringExtra(Intent.EXTRA_EMAIL);
		this.onInitData();
		this.initListeners();
		this.onRefresh();
	}

	/**
	 * 友盟页面统计
	 */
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
		// The transition is overridden after super.finish() so that the slide applies to this
		// exit, including the finish after a successful change.
		super.finish();
		overridePendingTransition(R.anim.umeng_fb_slide_in_from_left,
				R.anim.umeng_fb_slide_out_from_right);
	}

	@Override
	public void onDestroy() {
		// Pending ticks are removed so the task cannot update the button after destruction;
		// countdownTask stays null until the first countdown starts.
		if (countdownTask != null) {
			handler.removeCallbacks(countdownTask);
		}
		super.onDestroy();
	}

	@Override
	protected void onThemeChange() {

	}

	@Override
	protected void onFontChange() {

	}

	@Override
	protected void onInitData() {

		accountEdit = (EditText) findViewById(R.id.etAccount);
		// The email variation of text input gives the keyboard a layout suited to addresses.
		accountEdit.setInputType(InputType.TYPE_CLASS_TEXT
				| InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
		passwordEdit = (EditText) findViewById(R.id.etPassword);
		codeEdit = (EditText) findViewById(R.id.etCode);
		eyeButton = (ImageView) findViewById(R.id.ivEye);
		getCodeButton = (Button) findViewById(R.id.btnGetCode);

	}

	@Override
	protected void initListeners() {
		getCodeButton.setOnClickListener(this);
		findViewById(R.id.tvLogin).setOnClickListener(this);
		eyeButton.setOnClickListener(this);
	}

	@Override
	protected void onRefresh() {
		if (originalEmail != null) {
			accountEdit.setText(originalEmail);
		}
	}

	@Override
	public synchronized void onClick(View v) {
		// Each clicked view is disabled while its handler runs and re-enabled in finally, even if
		// the handler throws.
		try {
			v.setEnabled(false);
			switch (v.getId()) {
			case R.id.btnGetCode:
				requestCode();
				break;
			case R.id.ivEye:
				passwordVisible = !passwordVisible;
				ActivityUtils.setPasswordVisible(passwordEdit, passwordVisible);
				eyeButton
						.setImageResource(passwordVisible ? R.drawable.icon_hidepassword
								: R.drawable.icon_showpassword);
				// Keeps the cursor at the end of the text after the visibility switch.
				passwordEdit.setSelection(passwordEdit.getText().length());
				break;
			case R.id.tvLogin:
				submitChange();
				break;
			default:
				super.onClick(v);
				break;
			}
		} finally {
			v.setEnabled(true);
		}
	}

	private synchronized void requestCode() {
		String email = accountEdit.getText().toString();
		// An empty or malformed address shows a tip and focuses the field; an unchanged address
		// returns silently, with no tip.
		if (StringUtils.isEmpty(email)
				|| !StringUtils.isEmail(email)) {
			super.showTipRes(R.string.myinfo_signup_email_toast);
			accountEdit.requestFocus();
			return;
		}
		// no code is requested for the unchanged address
		if (!StringUtils.isEmpty(originalEmail)
				&& originalEmail.equals(email)) {
			return;
		}
		ActivityUtils.hideSoftInput(this);
		sendCode(email);
	}

	/**
	 * Reuses one LoadingDialog across calls; the cancel listener it installs takes no action.
	 */
	void showLoadingDialog(int msgId) {
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog(this, true);
		}
		loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {

			}
		});
		loadingDialog.setMsg(msgId);
		loadingDialog.show();
	}

	/**
	 * Each run takes one second off, shows the new count, and either stops at zero or schedules
	 * itself again. For example, the first tick turns 90 into 89, and the 90th tick reaches 0 and
	 * calls stopCountdown.
	 */
	final class EmailCountdownTask implements Runnable {
		@Override
		public void run() {
			countdownSeconds--;

			getCodeButton
					.setText(MessageFormat.format(getCodeText, countdownSeconds));

			if (countdownSeconds <= 0) {
				stopCountdown();
			} else {
				handler.postDelayed(countdownTask, countdownInterval);
			}
		}
	}

	/**
	 * Returns without sending while isSending is true. The code request is built with 1 as its
	 * last argument, where the phone screen passes 0.
	 */
	private synchronized void sendCode(java.lang.String email) {
		if (isSending) {
			return;
		}
		NetController.postForUiThreadSafe(
				this,
				new ForgotEmailCallback(this),
				ApiUrls.buildCodeRequest(this.getApplicationContext(),
						email,
						1));
	}

	/**
	 * A missing link anywhere in envelope.body.choice.alt074 clears isSending and returns without
	 * a tip. Return code 0 stores the uid and starts the countdown; any other code shows
	 * NetController's message for it, with the sign-in failure text as fallback. A null retCode or
	 * uid throws and lands in the catch. The loading dialog is dismissed on every path.
	 */
	void handleCodeResponse(Envelope envelope) {
		try {
			if (envelope == null || envelope.body == null
					|| envelope.body.choice == null
					|| envelope.body.choice.alt074 == null) {
				isSending = false;
				return;
			}
			UidResponse response = envelope.body.choice.alt074;

			final int retCode = response.retCode.intValue();
			if (retCode == 0) {
				sessionId = response.uid.intValue();
				startCountdown();
			} else {
				isSending = false;
				super.showTip(NetController.getErrorMessage(resources, retCode,
						R.string.myinfo_signin_failed_toast));
			}
		} catch (Exception e) {
			isSending = false;
			Logger.logException(getClass(),
					"ForgotPasswordEmailActivity#handleResponse", e);
			super.showTipRes(R.string.myinfo_signin_failed_toast);
		} finally {
			dismissLoading();
		}
	}

	private void startCountdown() {
		if (countdownTask == null) {
			countdownTask = new EmailCountdownTask();
		}

		// Each call restarts from the full count; the first tick runs one interval later, so the
		// button shows 90 for the first second.
		countdownSeconds = countdownTotal;
		getCodeButton.setText(MessageFormat.format(getCodeText,
				countdownSeconds));

		handler.postDelayed(countdownTask, countdownInterval);
	}

	private void stopCountdown() {
		// Clears pending ticks, restores the get-code label and clears isSending; it runs both
		// when the count reaches zero and after a successful change.
		handler.removeCallbacks(countdownTask);
		getCodeButton.setText(R.string.myinfo_get_code);
		isSending = false;
	}

	final void dismissLoading() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	/**
	 * Validates the address again because the field can be edited after the code was sent. Unlike
	 * requestCode, it does not reject an unchanged address.
	 */
	private synchronized void submitChange() {
		String email = accountEdit.getText().toString();
		if (StringUtils.isEmpty(email)
				|| !StringUtils.isEmail(email)) {
			super.showTipRes(R.string.myinfo_signup_email_toast);
			accountEdit.requestFocus();
			return;
		}
		String code = codeEdit.getText().toString();
		if (StringUtils.isEmpty(code)) {
			super.showTipRes(R.string.myinfo_get_code_hit);
			codeEdit.requestFocus();
			return;
		}

		ActivityUtils.hideSoftInput(this);
		// Only the email slot of the profile is filled; the other text slots are empty strings and
		// the byte slot is an empty array. The modify request takes 4 as its last argument, where
		// the phone screen passes 3.
		UserProfile2 userProfile2 = ApiUrls
				.buildUserProfile(getApplicationContext(), "", "", "".getBytes(), "", email, "", "",
						"");
		NetController.postForUiThreadSafe(
				this,
				new SettingEmailCallback(this),
				ApiUrls.buildModifyRequest(this.getApplicationContext(),
						sessionId, userProfile2, code, 4));
	}

	/**
	 * A missing alt076 returns silently and leaves the countdown running. Return code 0 stops the
	 * countdown, shows a toast, returns the field's address under EXTRA_EMAIL with RESULT_OK and
	 * finishes. Any other code shows the server message, with the modify-failure text as fallback.
	 */
	void handleChangeResponse(Envelope envelope) {
		try {
			if (envelope == null || envelope.body == null
					|| envelope.body.choice == null
					|| envelope.body.choice.alt076 == null) {
				return;
			}

			final int retCode = envelope.body.choice.alt076.retcode.intValue();
			if (retCode == 0) {
				stopCountdown();
				super.showToastRes(R.string.myinfo_motify_successed_hit);
				Intent intent = new Intent();
				intent.putExtra(Intent.EXTRA_EMAIL, accountEdit.getText()
						.toString());
				setResult(RESULT_OK, intent);
				finish();
			} else {
				super.showTip(NetController.getErrorMessage(resources, retCode,
						R.string.myinfo_motify_failed_toast));
			}

		} catch (Exception e) {
			Logger.logException(getClass(),
					"SettingEmailActivity#handleResponse", e);
			super.showTipRes(R.string.myinfo_motify_failed_toast);
		}
	}
}
