/*
 * Runs a third-party login from start to finish without showing a layout. onCreate picks the
 * platform and starts OAuth, and results of a platform's own SSO screen come back through
 * onActivityResult to the SDK's handler for that request code. getUserInfo reads the platform
 * profile, uploadAccount fetches the avatar into the image cache when there is one, and
 * uploadUserInfo posts request 21. handleLoginResponse stores the returned user in MyApplication;
 * each failure path here shows a toast and finishes. The platform code, type, is used both in the
 * request and as the stored user type.
 */
package com.evvilio.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.sso.UMSsoHandler;
import com.evvilio.MyApplication;
import com.evvilio.R;
import com.evvilio.api.response.Envelope;
import com.evvilio.news.asn1.UserProfile2;
import com.evvilio.news.asn1.UserProfileResponse;
import com.evvilio.util.ApiUrls;
import com.evvilio.util.Logger;
import com.evvilio.util.NetController;
import com.evvilio.util.StringUtils;
import com.evvilio.util.UiHelper;

import java.io.File;
import java.math.BigInteger;
import java.util.Map;

/**
 * Third-party login without a layout: EXTRA_UID is the platform (1 QQ, 2 WeChat, 3 Weibo, 4 QQ Weibo).
 * After authorisation the platform's nickname and avatar are sent to the server (code 21) and the
 * returned user is stored as LoginActivity stores it.
 */
public class SSOActivity extends Activity {

	Activity activity;
	boolean pendingLogin;
	Handler handler;
	private int type;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;
		handler = new SSOHandler(this);
		// Defaults to 3 when the extra is absent. With the mapping below, 3 and any unlisted value
		// both select Sina; for example, 5 gives SHARE_MEDIA.SINA, yet "5" is what gets stored as
		// the user type.
		type = getIntent().getIntExtra(Intent.EXTRA_UID, 3);
		SHARE_MEDIA media = type == 1 ? SHARE_MEDIA.QQ : type == 2 ? SHARE_MEDIA.WEIXIN : type == 4 ? SHARE_MEDIA.TENCENT : SHARE_MEDIA.SINA;
		MyApplication.getInstance().getSocialService().doOauthVerify(this, media, new SSOAuthListener(this, media));
	}

	/**
	 * Hands an SSO result to its handler; if no auth callback came of it, the screen is closed.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The SDK keys SSO handlers by request code; a null handler means the result belongs to no
		// platform SSO flow.
		UMSsoHandler ssoHandler = MyApplication.getInstance().getSocialService().getConfig().getSsoHandler(requestCode);
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
		// Posted rather than run inline, so the close check runs only after this method has
		// returned.
		handler.post(new SSOFinishRunnable(this));
	}

	/**
	 * Asks the platform for the signed-in account's nickname, id and avatar URL.
	 */
	void getUserInfo(SHARE_MEDIA media) {
		MyApplication.getInstance().getSocialService().getPlatformInfo(this, media, new SocializeListeners.UMDataListener() {
			@Override
			public void onStart() {
			}

			@Override
			public void onComplete(int status, Map<String, Object> info) {
				// A null profile map ends the login with the failure toast; status is not checked
				// otherwise.
				if (info == null) {
					showUploadFailed();
				} else {
					uploadAccount(value(info, "screen_name"), value(info, "uid"), value(info, "profile_image_url"));
				}
			}
		});
	}

	private static String value(Map<String, Object> info, String key) {
		// A missing or null value becomes "", so later steps test for emptiness rather than null.
		return info.get(key) == null ? "" : info.get(key).toString();
	}

	/**
	 * The avatar is fetched into the disc cache before the upload.
	 */
	private void uploadAccount(String nickname, String openId, String imageUrl) {
		// With no avatar URL, the upload happens at once with an empty icon byte array.
		if (StringUtils.isEmpty(imageUrl)) {
			uploadUserInfo(nickname, openId, imageUrl, type, "".getBytes(), null);
		} else {
			DisplayImageOptions options = new DisplayImageOptions.Builder().cacheOnDisc(true).build();
			// The image load is asynchronous, so the listener is given every value uploadUserInfo
			// needs once the load ends.
			ImageLoader.getInstance().loadImage(imageUrl, options, new SSOImageLoadingListener(this, nickname, openId, imageUrl, type, null));
		}
	}

	void uploadUserInfo(String nickname, String openId, String imageUrl, int shareType, byte[] icon, Map extras) {
		// The nickname fills two profile slots; the remaining text fields are empty strings.
		UserProfile2 user = ApiUrls.buildUserProfile(getApplicationContext(), nickname, "", icon, "", "", nickname, "", "");
		user.type = BigInteger.valueOf(shareType);
		// Request code 21 carries the profile and the platform's openId.
		Envelope request = NetController.request(21, user, openId);
		NetController.postForUiThreadSafe(this, new SSOLoginCallback(this, nickname, imageUrl), request);
	}

	void showUploadFailed() {
		UiHelper.showToast(getApplicationContext(), getResources().getString(R.string.myinfo_signin_failed_toast));
		finish();
	}

	/**
	 * Stores id, name, moon and avatar as LoginActivity does; an empty returned name or avatar falls
	 * back to the platform's nickname and avatar URL.
	 */
	void handleLoginResponse(Envelope body, String nickname, String imageUrl) {
		try {
			// A missing part of the reply (choice, alt080 or a field) throws here and falls to the
			// catch, which shows the failure toast.
			UserProfileResponse resp = body.body.choice.alt080;
			int retcode = resp.retcode.intValue();
			if (retcode != 0) {
				// For a non-zero retcode, getErrorMessage picks the text, with the sign-in failure
				// string as the default.
				UiHelper.showToast(getApplicationContext(), NetController.getErrorMessage(getResources(), retcode, R.string.myinfo_signin_failed_toast));
				finish();
				return;
			}
			MyApplication application = MyApplication.getInstance();
			String userName = new String(resp.userinfo.revStr2);
			application.setUserId(String.valueOf(resp.userinfo.uid.intValue()));
			application.setUserName(StringUtils.isEmpty(userName) ? nickname : userName);
			application.setUserType(String.valueOf(type));
			application.setUserMoon(new String(resp.userinfo.revStr1));
			byte[] imageBytes = resp.userinfo.headUrl;
			if (imageBytes != null && imageBytes.length > 0) {
				File file = new File(StorageUtils.getCacheDirectory(this).getPath() + UserInfoActivity.photoFileName);
				if (file.exists()) {
					file.delete();
				}
				StringUtils.writeToFile(imageBytes, file);
				application.setUserImage("file://" + file.getAbsolutePath());
			} else if (!StringUtils.isEmpty(imageUrl)) {
				application.setUserImage(imageUrl);
			}
			UiHelper.showToast(getApplicationContext(), getResources().getString(R.string.myinfo_signin_successed_toast));
			finish();
		} catch (Exception e) {
			// Logged, then ends through the same failure path as a null profile.
			Logger.logException(getClass(), "SSOActivity#handleLoginResponse", e);
			showUploadFailed();
		}
	}
}
