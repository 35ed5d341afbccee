/*
 * Handles the authorization step of SSOActivity for one platform. Success fetches user info for
 * the media given at construction, while an error shows a toast and finishes the linked activity,
 * as cancellation does. All three outcomes set pendingLogin.
 */
package com.evvilio.ui.activity;

import android.os.Bundle;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;
import com.evvilio.MyApplication;
import com.evvilio.R;
import com.evvilio.util.UiHelper;

class SSOAuthListener implements SocializeListeners.UMAuthListener {

	final SSOActivity activity;
	private final SHARE_MEDIA media;

	SSOAuthListener(SSOActivity activity, SHARE_MEDIA media) {
		this.activity = activity;
		this.media = media;
	}

	@Override
	public void onStart(SHARE_MEDIA platform) {
	}

	@Override
	public void onError(SocializeException e, SHARE_MEDIA platform) {
		String error = MyApplication.getInstance().getResources().getString(R.string.myinfo_authorization_failed_tips);
		UiHelper.showToast(activity.getApplicationContext(), error);
		if (activity.activity != null) {
			activity.activity.finish();
		}
		// pendingLogin is set even on failure, which keeps SSOFinishRunnable from finishing the
		// activity a second time.
		activity.pendingLogin = true;
	}

	@Override
	public void onComplete(Bundle value, SHARE_MEDIA platform) {
		activity.pendingLogin = true;
		activity.getUserInfo(media);
	}

	@Override
	public void onCancel(SHARE_MEDIA platform) {
		activity.pendingLogin = true;
		if (activity.activity != null) {
			activity.activity.finish();
		}
	}
}
