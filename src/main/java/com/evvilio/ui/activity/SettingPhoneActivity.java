/*
 * Screen for changing the account phone number through a verification code. A valid, changed
 * number triggers a code request; a zero return code saves the returned uid as sessionId and
 * starts a 90-second countdown on the get-code button. Submitting sends the number, the typed code
 * and sessionId in a modify request. On success the countdown stops and the activity finishes with
 * the new number as its result. The countdown task, isSending and sessionId are shared state
 * between the request, response and timer methods.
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
import android.widget.LinearLayout;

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
 * 修改手机号
 * 
 */
public class SettingPhoneActivity extends BaseActivity {
	/**
	 * One-second ticks, ninety of them, so the button label goes from 90 down to 0.
	 */
	final long countdownInterval = 1000;
	final int countdownTotal = 90;

	private EditText phoneEdit;
	private EditText codeEdit;

	private LinearLayout passwordLayout;
	private EditText passwordEdit;
	private ImageView eyeButton;
	private boolean passwordVisible;
	private Button getCodeButton;

	/**
	 * Remaining seconds; startCountdown resets it to countdownTotal and every tick subtracts one.
	 */
	private int countdownSeconds;
	/**
	 * A MessageFormat pattern that receives the remaining seconds as its first argument.
	 */
	private String getCodeText;
	private Handler handler = new Handler();
	private PhoneCountdownTask countdownTask;
	boolean isSending;
	Store pendingRequest;
	/**
	 * Set from the uid of a successful code response and sent back in the modify request; it stays
	 * 0 until such a response arrives.
	 */
	private int sessionId;
	private String originalPhone;
	private LoadingDialog loadingDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.initLayout(R.layout.activity_find_password,
				R.string.myinfo_motify_pn_title);
		getCodeText = getText(R.string.myinfo_retry_get_code).toString();
		Intent intent = getIntent();
		// Number passed in by the caller, possibly null; it prefills the field and blocks code
		// requests for the same number.
		originalPhone = intent.getStringExtra(Intent.EXTRA_PHONE_NUMBER);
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
		// Overriding the transition after super.finish() gives this exit, including the one after
		// a successful change, its slide animation.
		super.finish();
		overridePendingTransition(R.anim.umeng_fb_slide_in_from_left,
				R.anim.umeng_fb_slide_out_from_right);
	}

	@Override
	public void onDestroy() {
		// Drops every pending callback and message on this handler, countdown ticks included, so
		// no tick touches the button once the activity is gone; no null check is needed.
		handler.removeCallbacksAndMessages(null);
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
		phoneEdit = (EditText) findViewById(R.id.etAccount);
		// Phone-class input brings up a numeric keypad for the number field.
		phoneEdit.setInputType(InputType.TYPE_CLASS_PHONE);
		passwordEdit = (EditText) findViewById(R.id.etPassword);
		codeEdit = (EditText) findViewById(R.id.etCode);
		eyeButton = (ImageView) findViewById(R.id.ivEye);
		getCodeButton = (Button) findViewById(R.id.btnGetCode);
		passwordLayout = (LinearLayout) findViewById(R.id.llPassword);
	}

	@Override
	protected void initListeners() {
		getCodeButton.setOnClickListener(this);
		findViewById(R.id.tvLogin).setOnClickListener(this);
		eyeButton.setOnClickListener(this);
	}

	@Override
	protected void onRefresh() {
		if (originalPhone != null) {
			phoneEdit.setText(originalPhone);
		}
	}

	@Override
	public synchronized void onClick(View v) {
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
				// The cursor is moved back to the end of the password after its visibility
				// changes.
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
		String phone = phoneEdit.getText().toString();
		// An empty or invalid number shows a tip and focuses the field; the number it was opened
		// with returns quietly, with no tip.
		if (StringUtils.isEmpty(phone)
				|| !StringUtils.isPhoneNumber(phone)) {
			super.showTipRes(R.string.myinfo_motify_pn_hit);
			phoneEdit.requestFocus();
			return;
		}
		// no code is requested for the unchanged number
		if (!StringUtils.isEmpty(originalPhone)
				&& originalPhone.equals(phone)) {
			return;
		}
		ActivityUtils.hideSoftInput(this);
		sendCode(phone);
	}

	/**
	 * Creates the LoadingDialog once and reuses it; the cancel listener set here does nothing.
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
	 * One tick: decrement, relabel the button, then stop at zero or repost for the next second.
	 * Starting from 90, the first run shows 89, and the 90th run shows 0 and calls stopCountdown.
	 */
	final class PhoneCountdownTask implements Runnable {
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
	 * Does nothing while isSending is true. The code request gets 0 as its last argument, where
	 * the email screen passes 1.
	 */
	private synchronized void sendCode(java.lang.String phone) {
		if (isSending) {
			return;
		}
		NetController.postForUiThreadSafe(
				this,
				new ForgotPhoneCallback(this),
				ApiUrls.buildCodeRequest(this.getApplicationContext(),
						phone,
						0));
	}

	/**
	 * If envelope.body.choice.alt074 is absent at any level, isSending is cleared and nothing is
	 * shown. Return code 0 keeps the uid and starts the countdown; other codes show
	 * NetController's message for that code, falling back to the sign-in failure text. Exceptions,
	 * such as a null retCode or uid, are logged and shown as the generic failure. The finally
	 * block always dismisses the loading dialog.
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
					"ForgotPasswordPhoneActivity#handleResponse", e);
			super.showTipRes(R.string.myinfo_signin_failed_toast);
		} finally {
			dismissLoading();
		}
	}

	private void startCountdown() {
		if (countdownTask == null) {
			countdownTask = new PhoneCountdownTask();
		}

		// Every call starts again from the full count; the first tick comes one interval later, so
		// 90 stays visible for a second.
		countdownSeconds = countdownTotal;
		getCodeButton.setText(MessageFormat.format(getCodeText,
				countdownSeconds));

		handler.postDelayed(countdownTask, countdownInterval);
	}

	private void stopCountdown() {
		// Removes pending ticks, puts back the get-code label and clears isSending; it is reached
		// at zero and after a successful change.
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
	 * Validates the number again since it may have changed after the code was sent. An unchanged
	 * number is not rejected here, unlike in requestCode.
	 */
	private synchronized void submitChange() {
		String phone = phoneEdit.getText().toString();
		if (StringUtils.isEmpty(phone)
				|| !StringUtils.isPhoneNumber(phone)) {
			super.showTipRes(R.string.myinfo_motify_pn_hit);
			phoneEdit.requestFocus();
			return;
		}
		String code = codeEdit.getText().toString();
		if (StringUtils.isEmpty(code)) {
			super.showTipRes(R.string.myinfo_get_code_hit);
			codeEdit.requestFocus();
			return;
		}

		ActivityUtils.hideSoftInput(this);
		// Only the phone slot of the profile carries a value; the text slots are empty strings and
		// the byte slot an empty array. The modify request ends with 3, where the email screen
		// passes 4.
		UserProfile2 userProfile2 = ApiUrls
				.buildUserProfile(getApplicationContext(), "", "", "".getBytes(), phone, "", "", "",
						"");
		NetController.postForUiThreadSafe(
				this,
				new SettingPhoneCallback(this),
				ApiUrls.buildModifyRequest(this.getApplicationContext(),
						sessionId, userProfile2, code, 3));
	}

	/**
	 * Without alt076 the method returns silently, and the countdown keeps running. Return code 0
	 * stops the countdown, toasts success, returns the field's number under EXTRA_PHONE_NUMBER
	 * with RESULT_OK and finishes. Other codes show the server message, with the modify-failure
	 * fallback.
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
				intent.putExtra(Intent.EXTRA_PHONE_NUMBER, phoneEdit.getText()
						.toString());
				setResult(RESULT_OK, intent);
				finish();
			} else {
				super.showTip(NetController.getErrorMessage(resources, retCode,
						R.string.myinfo_motify_failed_toast));
			}

		} catch (Exception e) {
			Logger.logException(getClass(),
					"UserInfoActivity#handleResponse", e);
			super.showTipRes(R.string.myinfo_motify_failed_toast);
		}
	}
}
