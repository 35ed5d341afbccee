/*
 * Shows and edits the user's profile. onCreate binds the views, registers clicks and calls
 * onRefresh, which shows values cached in MyApplication and posts a user-info request whose reply
 * fills the fields. Tapping a field opens a reused edit dialog, a reused password-style dialog,
 * another activity or the camera-and-crop flow, and each path records the target field in
 * pendingMode. submitChanges reads pendingMode to post either a profile update or a bank-info
 * request, and the reply handlers read it again to decide which view to update. Logout asks for
 * confirmation, and clearUserData empties the cached user fields and closes the screen.
 */
package com.evvilio.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.evvilio.MyApplication;
import com.evvilio.R;
import com.evvilio.util.ActivityUtils;
import com.evvilio.util.ApiUrls;
import com.evvilio.util.Logger;
import com.evvilio.util.NetController;
import com.evvilio.util.StringUtils;
import com.evvilio.util.UiHelper;
import com.evvilio.api.response.Envelope;
import com.evvilio.news.asn1.BankInfo;
import com.evvilio.news.asn1.BindInfoResponse;
import com.evvilio.news.asn1.UserProfile2;
import com.evvilio.ui.customview.LoadingDialog;

import java.io.File;
import java.io.FileOutputStream;

public class UserInfoActivity extends BaseActivity {
	
	/**
	 * Values kept in pendingMode; submitChanges and both reply handlers switch on them, and any
	 * other value makes submitChanges return without sending.
	 */
	private static final int MODE_NICKNAME = 1;
	private static final int MODE_MOON = 2;
	private static final int MODE_AVATAR = 3;
	private static final int MODE_PHONE = 4;
	private static final int MODE_EMAIL = 5;
	private static final int MODE_ALIPAY = 6;
	
	/**
	 * Request codes matched in onActivityResult: a capture result leads to a crop request, and a
	 * crop result leads to an avatar upload.
	 */
	private static final int REQUEST_CAPTURE = 1000;
	private static final int REQUEST_CROP = 1001;
	private static final int REQUEST_PHONE = 1002;
	private static final int REQUEST_EMAIL = 1003;
	
	/**
	 * Static, so every instance shares it; it gets a timestamp name when the class loads and a new
	 * one in clearUserData. The saved crop in onActivityResult and the server image in
	 * fillUserInfo are both written to the cache directory under this name, so each replaces the
	 * other's file.
	 */
	public static  String photoFileName = "/"+System.currentTimeMillis()+".png";

	private ImageLoader imageLoader = ImageLoader.getInstance();
	private MyApplication app;
	private DisplayImageOptions displayOptions;
	private Dialog editDialog, passwordDialog;

    /**
     * Field that the next submitChanges call targets; set when a dialog opens or a crop result
     * arrives, and read again when the reply comes back, so the mode current at reply time decides
     * which view is updated.
     */
    int  pendingMode;

	private Uri captureUri;//拍摄图片基uri
	/**
	 * Set only after a cropped image has been saved; the MODE_AVATAR branches of submitChanges and
	 * handleModifyResponse read it.
	 */
	private File avatarFile;
	
	private ImageView headView;
	private TextView nicknameView, moonView, phoneView, emailView, alipayView;
	private TextView editTitleView, passwordTitleView;
	private EditText editMessageEdit, passwordMessageEdit, passwordEdit;
	private LoadingDialog loadingDialog;

	/**
	 * Filled by handleUserInfoResponse on a zero return code; while it is null, submitChanges
	 * sends nothing, so no edit can go out before that reply.
	 */
	private UserProfile2 userInfo;
	private BankInfo alipayInfo;
    /**
     * Guards against a second confirm dialog; logout sets it true before showing the first one.
     */
    boolean logoutPending;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initLayout(R.layout.activity_userinfo, R.string.title_profile);
		Logger.logError("UserInfoActivity------------>onCreate:" + (savedInstanceState == null));
		// Setup runs on every creation, including a recreation with saved state.
		app = MyApplication.getInstance();

		// Order matters: onInitData binds the views that initListeners and onRefresh use, so
		// calling them earlier would hit null fields.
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
		overridePendingTransition(R.anim.umeng_fb_slide_in_from_left, R.anim.umeng_fb_slide_out_from_right);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public synchronized void onClick(View view) {
		try {
			// The view stays disabled while its handler runs, and the finally block enables it
			// again even if a handler throws.
			view.setEnabled(false);
			int id = view.getId();
			switch (id) {
			case R.id.ivHead:
                takePhoto();
				break;
				
			case R.id.tvUserName:
				showNicknameDialog();
				break;
				
			case R.id.tvMoon:
				showMoonDialog();
				break;
				
			// Phone and email are edited in separate activities; the current text is sent as an
			// extra and the new value returns through onActivityResult.
			case R.id.llPhonenumber:{
				Bundle extras = new Bundle();
				String number = phoneView.getText().toString();
				extras.putString(Intent.EXTRA_PHONE_NUMBER, number);
				ActivityUtils.startActivityForResult(this, SettingPhoneActivity.class, extras, false, REQUEST_PHONE);
			}
				break;
				
			case R.id.llEmail:{
				Bundle extras = new Bundle();
				String email = emailView.getText().toString();
				extras.putString(Intent.EXTRA_EMAIL, email);
				ActivityUtils.startActivityForResult(this, SettingEmailActivity.class, extras, false, REQUEST_EMAIL);
			}
				break;
				
			case R.id.llAlipay:
				showAlipayDialog();
				break;
				
			// Clicks on cancel_btn send the pending edit with whatever pendingMode was last set.
			case R.id.cancel_btn:
				submitChanges();
				break;
				
			case R.id.tvLogout:
				logout();
				break;

			// Ids not listed here go to BaseActivity's handler.
			default:
				super.onClick(view);
				break;
			}
		} finally {
			view.setEnabled(true);
		}
	}

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A successful capture leads to cropping, with or without an intent. The camera writes
        // to captureUri rather than returning the image in the intent.
        if (data != null && resultCode == RESULT_OK) {
            if (REQUEST_CROP == requestCode) {		// 拍照修改头像
                // cropPhoto asks for return-data, so the cropped image comes back as the "data"
                // extra rather than as a file.
                Bundle extras = data.getExtras();
				/* 取得剪过的图 */
                Bitmap bitmap = (Bitmap) extras.get("data");
                if (bitmap != null) {
                    String path = StorageUtils.getCacheDirectory(this).getPath();
                    try {
                        avatarFile = new File(path + photoFileName);
                        FileOutputStream fos = new FileOutputStream(avatarFile);
                        // PNG is lossless, so compress ignores the quality value 90; the stream is
                        // closed before submitChanges reads the file back.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
                        fos.close();
                        // Setting MODE_AVATAR first makes submitChanges read avatarFile instead of
                        // a dialog's text.
                        pendingMode = MODE_AVATAR;
                        submitChanges();
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // Recycled whether saving worked or not, since only the written file is
                        // used afterwards.
                        if(!bitmap.isRecycled()) {
                        	bitmap.recycle();// 回收bitmap空间
                        }
                    }
                }
                
            } else if (requestCode == REQUEST_CAPTURE) {
            	cropPhoto();// 调到系统裁剪功能
            } else if (REQUEST_EMAIL == requestCode) {
				// Phone and email results come back under the same extra keys used to send the old
				// values; an empty result leaves the view unchanged.
				String email = data.getStringExtra(Intent.EXTRA_EMAIL);
				if (!StringUtils.isEmpty(email)) {
					emailView.setText(email);
				}
			} else if (REQUEST_PHONE == requestCode) {
				String number = data.getStringExtra(Intent.EXTRA_PHONE_NUMBER);
				if (!StringUtils.isEmpty(number)) {
					phoneView.setText(number);
				}
			}
		} else if (requestCode == REQUEST_CAPTURE && resultCode == RESULT_OK) {
			cropPhoto();// 调到系统裁剪功能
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
		// Only binds views here; their content is set later by onRefresh and fillUserInfo.
		headView = (ImageView)findViewById(R.id.ivHead);
		
		nicknameView = (TextView)findViewById(R.id.tvUserName);
		moonView = (TextView)findViewById(R.id.tvMoon);
		phoneView = (TextView)findViewById(R.id.tvPhoneNumber);
		emailView = (TextView)findViewById(R.id.tvEmail);
		alipayView = (TextView)findViewById(R.id.tvAlipay);

	}

	@Override
	protected void initListeners() {
		findViewById(R.id.tvLogout).setOnClickListener(this);
		
		headView.setOnClickListener(this);
		nicknameView.setOnClickListener(this);
		moonView.setOnClickListener(this);
		findViewById(R.id.llPhonenumber).setOnClickListener(this);
		findViewById(R.id.llEmail).setOnClickListener(this);
		findViewById(R.id.llAlipay).setOnClickListener(this);
		
	}

	@Override
	protected void onRefresh() {

		// Rebuilt on every refresh: stub, empty-uri and failure all show comment_head, with disk
		// caching on, memory caching off and RGB_565 bitmaps.
		buildDisplayOptions();
		
		// Cached values from MyApplication show at once; fetchUserInfo then replaces them with the
		// server's when its reply has code 0.
		String name  = app.getUserName();
		nicknameView.setText(name);
		String moon  = app.getUserMoon();
		moonView.setText(moon);
		String image  = app.getUserImage();
		imageLoader.displayImage(image, headView, displayOptions, null);
		
		fetchUserInfo();
	}

	private void buildDisplayOptions() {
		@SuppressWarnings("deprecation")
		DisplayImageOptions.Builder rounded = new DisplayImageOptions.Builder().showStubImage(R.drawable.comment_head).showImageForEmptyUri(R.drawable.comment_head)
		.showImageOnFail(R.drawable.comment_head).cacheInMemory(false).cacheOnDisc(true)
		.imageScaleType(ImageScaleType.IN_SAMPLE_INT).bitmapConfig(Bitmap.Config.RGB_565);
		displayOptions = rounded.build();
	}


	private synchronized void logout() {
        if(!logoutPending) {
            logoutPending = true;
		UiHelper.showDefaultConfirmDialog(this, getResources().getString(R.string.myinfo_logout_tips),
                new UserInfoRefreshClickListener(this),
                new UserInfoClickListener(this))
                .setOnCancelListener(new UserInfoCancelListener(this));
        }
	}

	/**
	 * Empties the cached name, image, moon and user type, removes both OAuth bindings, gives
	 * photoFileName a fresh timestamp name and closes the screen.
	 */
	final void clearUserData() {
        app.setUserName("");
        app.setUserImage("");
        app.setUserMoon("");
        removeOauthBindings();
        app.setUserType("");

        photoFileName = null;
        photoFileName = "/"+System.currentTimeMillis()+".png";
        finish();
	}

	/**
	 * One deleteOauth2 call each for SHARE_MEDIA.WEIXIN and SHARE_MEDIA.SINA through the
	 * application's social service.
	 */
	private void removeOauthBindings() {
		deleteOauth2(SHARE_MEDIA.WEIXIN);
		deleteOauth2(SHARE_MEDIA.SINA);
	}
	
	private void deleteOauth2(SHARE_MEDIA media) {
		app.getSocialService().deleteOauth(getApplicationContext(), media, new UserInfoSocializeListener(this));
	}
	
	private void fetchUserInfo() {
		Context context = getApplicationContext();
		Envelope request = ApiUrls.buildUserInfoRequest(context);
		// Posts the request built by ApiUrls with a UserInfoCallback that holds this activity.
		NetController.postForUiThreadSafe(this, new UserInfoCallback(this), request);
	}

	/**
	 * Handles only replies that carry alt048; if any level is missing, nothing happens. Code 0
	 * stores userinfo and binddata and fills the views; any other code shows the text
	 * NetController.getErrorMessage gives for it and myinfo_signin_failed_toast. Any exception,
	 * such as a null retcode or a null byte array in fillUserInfo, is logged and shows a generic
	 * failure tip.
	 */
	void handleUserInfoResponse(Envelope envel) {
		try {
			if (envel != null && envel.body != null && envel.body.choice != null
					&& envel.body.choice.alt048 != null) {
				BindInfoResponse binds = envel.body.choice.alt048;
				int errCode = binds.retcode.intValue();
				if (errCode == 0) {
					userInfo = binds.userinfo;
					alipayInfo = binds.binddata;
					fillUserInfo();
				} else {
					String error = NetController.getErrorMessage(resources, errCode,
							R.string.myinfo_signin_failed_toast);
					super.showTip(error);
				}
			}
		} catch (Exception e) {
			Logger.logException(getClass(), "LoginActivity#handleResponse", e);
			super.showTipRes(R.string.myinfo_getuserinfo_failed_tips);
		}
	}
	
	/**
	 * Each text view is replaced only when its decoded value is non-empty, so the cached values
	 * from onRefresh stay otherwise. new String on a null array throws, which the caller's catch
	 * turns into a tip.
	 */
	private void fillUserInfo() {
		if (userInfo != null) {
			String name = new String(userInfo.revStr2);
			if(!StringUtils.isEmpty(name)) {
				nicknameView.setText(name);
			}
			String moon = new String(userInfo.revStr1);
			if(!StringUtils.isEmpty(moon)) {
				moonView.setText(moon);
			}
			String phone = new String(userInfo.phone);
			if(!StringUtils.isEmpty(phone)) {
				phoneView.setText(phone);
			}
			String email = new String(userInfo.email);
			if(!StringUtils.isEmpty(email)) {
				emailView.setText(email);
			}
			byte[] image = userInfo.headUrl;
			if(image != null && image.length > 0) {
				String path = StorageUtils.getCacheDirectory(this).getPath();
				File f = new File(path + photoFileName);
				// Deleting first means the exists check after writeToFile only passes when the
				// write produced a file, so a stale image is never shown in its place.
				if(f.exists())
				{
					f.delete();
				}
				StringUtils.writeToFile(image,f);
				if(f.exists()) {
					String uri = "file://"+f.getAbsolutePath();
					imageLoader.displayImage(uri, headView, displayOptions);
					app.setUserImage(uri);
				}
			}
			// Set only when zhifubao is present; an empty array still sets an empty text.
			if (alipayInfo != null && alipayInfo.zhifubao != null) {
				alipayView.setText(new String(alipayInfo.zhifubao));
			}
		}
	}
	
	/**
	 * The dialog is created once and reused for nickname and moon; later calls only reset the
	 * title, text and hint through the cached views. The caller shows it, and pendingMode is set
	 * here so the later submit knows the field.
	 */
	private void showEditDialog(int titleRes, String message, int hitRes, int mode) {
		if (editDialog == null) {
			editDialog = UiHelper.showEditDialog(this, 
					titleRes, 
					message, 
					hitRes, 
					R.string.dialog_ok_button, 
					R.string.dialog_cancel_button, 
					this,
					null);
		}
		if (editTitleView == null) {
			editTitleView = (TextView)editDialog.findViewById(R.id.title);
		}
		editTitleView.setText(titleRes);
		if (editMessageEdit == null) {
			editMessageEdit = (EditText)editDialog.findViewById(R.id.etMessage);
		}
		editMessageEdit.setText(message);
		editMessageEdit.setHint(hitRes);
		pendingMode = mode;
	}
	
	/**
	 * Same reuse pattern for the MODE_PHONE, MODE_EMAIL and MODE_ALIPAY dialogs. The etPassword
	 * field is cleared and hidden, so the only input is etMessage, which submitChanges reads as
	 * password.
	 */
	private void showPasswordDialog(int titleRes, String message, int hitRes, int mode) {
		if (passwordDialog == null) {
			passwordDialog = UiHelper.showEditDialogAlt(this, 
					titleRes, 
					message, 
					hitRes, 
					R.string.dialog_ok_button, 
					R.string.dialog_cancel_button, 
					this,
					null);
		}
		if (passwordTitleView == null) {
			passwordTitleView = (TextView)passwordDialog.findViewById(R.id.title);
		}
		passwordTitleView.setText(titleRes);
		if (passwordMessageEdit == null) {
			passwordMessageEdit = (EditText)passwordDialog.findViewById(R.id.etMessage);
		}
		passwordMessageEdit.setText(message);
		passwordMessageEdit.setHint(hitRes);
		passwordMessageEdit.requestFocus();
		
		if(passwordEdit == null) {
			passwordEdit = (EditText)passwordDialog.findViewById(R.id.etPassword);
		}
		passwordEdit.setHint(R.string.myinfo_pwd_hit);
		passwordEdit.setText("");
		passwordEdit.setVisibility(View.GONE);
		pendingMode = mode;
	}
	
	private void showNicknameDialog() {
		String msg = nicknameView.getText().toString();
		showEditDialog(R.string.myinfo_motify_nickname_title, msg, R.string.myinfo_motify_nickname_hit, MODE_NICKNAME);
		// Both openers of the shared dialog set the line mode again, since the previous opener may
		// have changed it.
		editMessageEdit.setSingleLine(true);
		editDialog.show();
	}
	
	private void showMoonDialog() {
		String msg = moonView.getText().toString();
		showEditDialog(R.string.myinfo_motify_moon_title, msg, R.string.myinfo_motify_moon_hit, MODE_MOON);
		editMessageEdit.setMaxLines(2);
		editMessageEdit.setSingleLine(false);
		editDialog.show();
	}
	
	private void showPhoneDialog() {
		String msg = phoneView.getText().toString();
        showPasswordDialog(R.string.myinfo_motify_pn_title, msg, R.string.myinfo_motify_pn_hit, MODE_PHONE);
        passwordDialog.show();
	}
	
	private void showEmailDialog() {
		String msg = emailView.getText().toString();
        showPasswordDialog(R.string.myinfo_motify_email_title, msg, R.string.myinfo_motify_email_hit, MODE_EMAIL);
        passwordDialog.show();
	}
	
	private void showAlipayDialog() {
		String msg = alipayView.getText().toString();
        showPasswordDialog(R.string.myinfo_motify_alipay_title, msg, R.string.myinfo_motify_alipay_hit, MODE_ALIPAY);
        passwordDialog.show();
	}

	/**
	 * A new LoadingDialog is made when none exists or the current one is still showing, so a
	 * visible one is never reused; the cancel listener and message are set on every call.
	 */
	final synchronized void showLoading(int resId) {
        if(loadingDialog == null || loadingDialog.isShowing()) {
            loadingDialog = new LoadingDialog(this, true);
        }
        loadingDialog.setOnCancelListener(new UserInfoDialogCancelListener(this));
        loadingDialog.setMsg(resId);
        loadingDialog.show();
	}

    final synchronized void hideLoading() {
        // Does nothing if showLoading never ran.
        if(loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

	private synchronized void dismissDialogs() {
		// The reused dialogs are only dismissed, so the next open keeps their views and cached
		// fields.
		if(editDialog != null) {
			editDialog.dismiss();
		}
		if(passwordDialog != null) {
			passwordDialog.dismiss();
		}
	}

	/**
	 * Returns without sending when userInfo is null, the mode's text is empty or invalid, or the
	 * mode is unknown. Text from the edit dialog becomes message and text from the password dialog
	 * becomes password, each null if its dialog was never built. Fields not being changed go to
	 * buildUserProfile as empty strings, with sex copied from userInfo. Example: MODE_PHONE with
	 * "abc" fails isPhoneNumber, shows a toast and sends nothing.
	 */
	private synchronized void submitChanges() {
		if(userInfo != null) {
			UserProfile2 profile = null;
			BankInfo bankInfo = null;

			String message;
			if (editMessageEdit == null) {
				message = null;
			} else {
				message = editMessageEdit.getText().toString();
			}
			String password;
			if (passwordMessageEdit == null) {
				password = null;
			} else {
				password = passwordMessageEdit.getText().toString();
			}

			switch (pendingMode) {
			  case MODE_NICKNAME:
				if (!StringUtils.isEmpty(message)) {
					profile = ApiUrls.buildUserProfile(getApplicationContext(), "", new String(userInfo.sex), "".getBytes(), "",
							"",  message, "", "");
				} else {
					return;
				}
			    break;
			
			  case MODE_MOON:
				if (!StringUtils.isEmpty(message)) {
					profile = ApiUrls.buildUserProfile(getApplicationContext(), "", new String(userInfo.sex), "".getBytes(), "",
							"", "", message, "");
				} else {
					return;
				}
				break;
			
			  case MODE_PHONE:
				if (!StringUtils.isEmpty(password)) {
					if (StringUtils.isPhoneNumber(password)) {
						profile = ApiUrls.buildUserProfile(getApplicationContext(), "", new String(userInfo.sex), "".getBytes(), password,
								"", "", "", "");
					} else {
						showToastRes(R.string.myinfo_signup_phone_toast);
						return;
					}

				} else {
					return;
				}
				break;
			
			  case MODE_EMAIL:
				if (!StringUtils.isEmpty(password)) {
					if (StringUtils.isEmail(password)) {
						profile = ApiUrls.buildUserProfile(getApplicationContext(), "", new String(userInfo.sex), "".getBytes(), "",
								password, "", "", "");
					} else {
						showToastRes(R.string.myinfo_signup_email_toast);
						return;
					}

				} else {
					return;
				}
				break;
			
			  // No emptiness check: onActivityResult is the only place that sets MODE_AVATAR, and
			  // it does so just after writing avatarFile.
			  case MODE_AVATAR:
				byte[] data = StringUtils.readBytes(avatarFile);
				profile = ApiUrls.buildUserProfile(getApplicationContext(), "", new String(userInfo.sex), data, "",
						"", "", "", "");
				break;

			  // Only the typed text goes into the bank-info object, as the last buildBankInfo
			  // argument; userInfo is not read here.
			  case MODE_ALIPAY:
			    if (!StringUtils.isEmpty(password)) {
			    	bankInfo = ApiUrls.buildBankInfo("", "", "", "", "", password);
			    } else {
			    	return;
			    }
			    break;
	
			default:
				return;
			}

			// The soft keyboard is hidden for whichever dialogs exist before the request goes out.
			if (editDialog != null) {
				ActivityUtils.hideSoftInput(editDialog, this);
			}
			if (passwordDialog != null) {
				ActivityUtils.hideSoftInput(passwordDialog, this);
			}

			Envelope request;
			// MODE_ALIPAY uses buildBankInfoRequest and every other mode
			// buildUpdateProfileRequest; the callback gets both the password and the message text.
			if (pendingMode == MODE_ALIPAY) {
				request = ApiUrls.buildBankInfoRequest(getApplicationContext(), bankInfo);
			} else {
				request = ApiUrls.buildUpdateProfileRequest(getApplicationContext(), profile, "", 2);
			}
			NetController.postForUiThreadSafe(this, new UserInfoUpdateCallback(this, password, message), request);
		}
	}


	/**
	 * Handles only replies that carry alt076. On code 0 the view for the current pendingMode shows
	 * message, and nickname, moon and avatar are also saved to MyApplication; both dialogs are
	 * then dismissed. On any other code or an exception a tip is shown and the dialogs stay open.
	 */
	void handleModifyResponse(Envelope envel, String message) {
		try {
			if (envel != null && envel.body != null && envel.body.choice != null
					&& envel.body.choice.alt076 != null) {
				int errCode = envel.body.choice.alt076.retcode.intValue();
				if (errCode == 0) {

					switch (pendingMode) {
					  case MODE_NICKNAME:
						nicknameView.setText(message);
						app.setUserName(message);
						break;

                      case MODE_MOON:
                        moonView.setText(message);
                        app.setUserMoon(message);
                        break;

                      case MODE_AVATAR:
                        // Reuses the file saved in onActivityResult rather than anything from the
                        // reply.
                        String uri = "file://" + avatarFile.getAbsolutePath();
                        app.setUserImage(uri);
                        imageLoader.displayImage(uri, headView, displayOptions);
                        break;

					  case MODE_PHONE:
						phoneView.setText(message);
						break;

                      case MODE_EMAIL:
                        emailView.setText(message);
                        break;

					case MODE_ALIPAY:
							alipayView.setText(message);
							break;
					
					default:
						break;
					}
					
					dismissDialogs();
				} else {
					String error = NetController.getErrorMessage(resources, errCode,
							R.string.myinfo_motify_failed_toast);
					super.showTip(error);
				}
			}
		} catch (Exception e) {
			Logger.logException(getClass(), "UserInfoActivity#handleResponse", e);
			super.showTipRes(R.string.myinfo_motify_failed_toast);
		}
	}

	/**
	 * Same shape as handleModifyResponse but for replies carrying alt098; on code 0 only
	 * MODE_ALIPAY updates a view, and both dialogs are dismissed.
	 */
	final void handleAlipayResponse(Envelope envel, String message) {
		try {
			if (envel != null && envel.body != null && envel.body.choice != null
					&& envel.body.choice.alt098 != null) {
				int errCode = envel.body.choice.alt098.retcode.intValue();
				if (errCode == 0) {

					switch (pendingMode) {
					case MODE_ALIPAY:
						alipayView.setText(message);
						break;
					
					default:
						break;
					}
					
					dismissDialogs();
				} else {
					String error = NetController.getErrorMessage(resources, errCode,
							R.string.myinfo_motify_failed_toast);
					super.showTip(error);
				}
			}
		} catch (Exception e) {
			Logger.logException(getClass(), "UserInfoActivity#handleResponse", e);
			super.showTipRes(R.string.myinfo_motify_failed_toast);
		}
	}

    private void takePhoto() {
        // Nothing happens, with no message, when external storage is not mounted.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
            File file = new File(Environment.getExternalStorageDirectory()+"/DCIM/Camera");
            file.mkdir();
            // Fixed file name, so each capture replaces the last one; captureUri is kept in the
            // field for cropPhoto to read.
            File imageFile = new File(file,"topnews_tmp.jpg");
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            captureUri = Uri.fromFile(imageFile);
            Logger.logDebug("getPicFromCapture------------>" + captureUri.toString());
            intent.putExtra(MediaStore.EXTRA_OUTPUT, captureUri);
            startActivityForResult(intent, REQUEST_CAPTURE);
        }
    }
	
	/**
	 * Sends captureUri to the crop action for a 1:1 crop at 200x200 and waits for REQUEST_CROP; if
	 * the intent cannot be started, the exception is only logged.
	 */
	protected void cropPhoto() {
		try {
			Intent intent = new Intent("com.android.camera.action.CROP");// 调用系统函数裁剪图片
			intent.setDataAndType(captureUri, "image/*");
			intent.putExtra("crop", "true");
			// aspectX aspectY 是宽高的比例
			intent.putExtra("aspectX", 1);
			intent.putExtra("aspectY", 1);
			// outputX outputY 是裁剪图片宽高
			intent.putExtra("outputX", 200);
			intent.putExtra("outputY", 200);
			// This is what makes onActivityResult read the bitmap from the "data" extra.
			intent.putExtra("return-data", true);
			startActivityForResult(intent, REQUEST_CROP);
		} catch (Exception e) {
			Logger.logException(getClass(), e);
		}
	}
}
