/*
 * Authorization listener for ShareActivity. Only onError acts, showing a toast with the
 * authorization-failed string. The start, complete and cancel events have empty bodies.
 */
package com.evvilio.ui.activity;

import android.os.Bundle;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;
import com.evvilio.MyApplication;
import com.evvilio.R;
import com.evvilio.util.UiHelper;

class ShareAuthListener implements SocializeListeners.UMAuthListener {
    final ShareActivity activity;

	ShareAuthListener(ShareActivity activeity) {
		this.activity = activeity;
	}
	
	@Override
	public void onError(SocializeException arg0, SHARE_MEDIA arg1) {
		// The text comes from the application's resources, while the toast uses the activity's
		// application context. Both arguments of onError are unused.
		String warn = MyApplication.getInstance().getResources()
				.getString(R.string.myinfo_authorization_failed_tips);
		UiHelper.showToast(activity.getApplicationContext(), warn);
	}

	@Override
	public void onStart(SHARE_MEDIA arg0) {

	}

	@Override
	public void onComplete(Bundle bundle, SHARE_MEDIA arg1) {

	}

	@Override
	public void onCancel(SHARE_MEDIA arg0) {

	}


}
