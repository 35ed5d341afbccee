/*
 * Signs a user in with a phone number or email and a password. Taps are validated in attemptLogin,
 * a request carrying the hashed password is posted through NetController, and handleLoginResponse
 * stores the returned user id, name, type, moon value and head image in MyApplication before
 * closing. handleLoginResponse dismisses the loading dialog on every path.
 */
package com.evvilio.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.nostra13.universalimageloader.utils.StorageUtils;
import com.umeng.analytics.MobclickAgent;
import com.evvilio.MyApplication;
import com.evvilio.R;
import com.evvilio.util.ActivityUtils;
import com.evvilio.util.ApiUrls;
import com.evvilio.util.Logger;
import com.evvilio.util.NetController;
import com.evvilio.util.StringUtils;
import com.evvilio.api.response.Envelope;
import com.evvilio.news.asn1.AuthCodeResponse;
import com.evvilio.ui.customview.LoadingDialog;

import java.io.File;

public class LoginActivity extends BaseActivity {

	private LoadingDialog loadingDialog;
	
	private EditText accountEdit;
	private EditText passwordEdit;
	private ImageView eyeView;
	private boolean passwordVisible;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initLayout(R.layout.activity_login, R.string.title_login);
		// onInitData must run before initListeners, which attaches a listener to eyeView.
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

	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(
				R.anim.umeng_fb_slide_in_from_left,
				R.anim.umeng_fb_slide_out_from_right);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public synchronized void onClick(View v) {
		try {
			v.setEnabled(false);
			switch (v.getId()) {
			case R.id.ivEye:
				passwordVisible = !passwordVisible;
				ActivityUtils.setPasswordVisible(passwordEdit, passwordVisible);
				eyeView.setImageResource(passwordVisible ? R.drawable.icon_hidepassword : R.drawable.icon_showpassword);
				// Puts the caret back at the end of the password after its visibility changes.
				Editable text = passwordEdit.getText();       
			    Selection.setSelection(text, text.length());
				break;
			case R.id.tvLogin:
				attemptLogin();
				break;
			case R.id.tvReg:
				ActivityUtils.startActivity(this, SignUpActivity.class, null, true, true);
				break;
			case R.id.tvForgotPwd:
				ActivityUtils.startActivity(this, FindPasswordWaysActivity.class, null, false, true);
				break;
			default:
				// Ids not handled here go to BaseActivity's handler.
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
		accountEdit = (EditText) findViewById(R.id.etAccount);
		passwordEdit = (EditText) findViewById(R.id.etPassword);
		eyeView = (ImageView)findViewById(R.id.ivEye);
	}

	@Override
	protected void initListeners() {
		findViewById(R.id.tvReg).setOnClickListener(this);
		findViewById(R.id.tvLogin).setOnClickListener(this);
		findViewById(R.id.tvForgotPwd).setOnClickListener(this);
		eyeView.setOnClickListener(this);
	}

	@Override
	protected void onRefresh() {
	}
	
	private synchronized void attemptLogin() {
		String account = accountEdit.getText().toString();
		// Checks run on the account first, then the password; an empty field only gets focus,
		// while a malformed one also shows a tip.
		if (StringUtils.isEmpty(account)) {
			accountEdit.requestFocus();
		} else if (!StringUtils.isPhoneNumber(account) && !StringUtils.isEmail(account)) {
				super.showTipRes(R.string.myinfo_signup_account_toast);
				accountEdit.requestFocus();
		} else {
			String password = passwordEdit.getText().toString();
			if (StringUtils.isEmpty(password)) {
				passwordEdit.requestFocus();
			} else if (!StringUtils.isValidPassword(password)) {
				super.showTipRes(R.string.myinfo_signup_password_toast);
				passwordEdit.requestFocus();
			} else {
				ActivityUtils.hideSoftInput(this);
				requestLogin(account, password);
			}
		}
	}
	
	final void showLoadingDialog() {
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog(this, true);
		}
		// The dialog is created once and reused, but a new cancel listener is set each time it is
		// shown.
		loadingDialog.setOnCancelListener(new LoginCancelListener(this));
		loadingDialog.setMsg(R.string.myinfo_signup_signing);
		loadingDialog.show();
	}
	
	final void dismissLoadingDialog() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}
	
	boolean requesting;
	private synchronized void requestLogin(String account, String password) {
		// Posts only while requesting is false; the password is sent as StringUtils.hash of its
		// text.
		if (!requesting) {
			Envelope requestUrl = ApiUrls.getLoginUrl(getApplicationContext(), account, StringUtils.hash(password));
			NetController.postForUiThreadSafe(this, new LoginRequestCallback(this), requestUrl);
		}
	}

	void handleLoginResponse(Envelope body) {
		try {
			// A response missing any level of the body returns early, and the finally block still
			// dismisses the dialog.
			if (body == null || body.body == null || body.body.choice == null || body.body.choice.alt004 == null) {
				return;
			}
			AuthCodeResponse resp = body.body.choice.alt004;
			int retcode = resp.retcode.intValue();
			if (retcode == 0) {
				// The user type is stored as "-1" for every successful login.
				int logLevel = -1;
				int userId = resp.uid.intValue();
				byte[] nameByte = resp.userinfo.revStr2;
				// Decoded with the platform default charset; an empty name falls back to the
				// account the user typed.
				String userName = new String(nameByte);
				if (StringUtils.isEmpty(userName)) {
					userName = accountEdit.getText().toString();
				}
				MyApplication application = MyApplication.getInstance();
				application.setUserId(String.valueOf(userId));
				application.setUserName(userName);
				application.setUserType(String.valueOf(logLevel));
				byte[] moonsByte = resp.userinfo.revStr1;
				String userMoon = new String(moonsByte);
				application.setUserMoon(userMoon);
				byte[] imageBytes = resp.userinfo.headUrl;
				if (imageBytes != null && imageBytes.length > 0) {
					String cacheDirPath = StorageUtils.getCacheDirectory(this).getPath();
					String path = cacheDirPath + UserInfoActivity.photoFileName;
					File file = new File(path);
					if (file.exists()) {
						file.delete();
					}
					StringUtils.writeToFile(imageBytes, file);
					if (file.exists()) {
						String userImageUrl = "file://" + file.getAbsolutePath();
						application.setUserImage(userImageUrl);
					}
				}
				super.showToastRes(R.string.myinfo_signin_successed_toast);
				this.finish();
			} else {
				// Non-zero codes are mapped to a message, with the generic sign-in failure text as
				// the fallback.
				String message = NetController.getErrorMessage(resources, retcode, R.string.myinfo_signin_failed_toast);
				super.showTip(message);
			}
		} catch (Exception e) {
			// Any exception is logged and shown to the user as the generic sign-in failure.
			Logger.logException(getClass(), "LoginActivity#handleResponse", e);
			super.showTipRes(R.string.myinfo_signin_failed_toast);
		} finally {
			dismissLoadingDialog();
		}
	}
}
