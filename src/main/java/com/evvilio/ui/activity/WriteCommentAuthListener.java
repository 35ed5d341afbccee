/*
 * Handles the outcome of a social-platform authorization started from the comment screen. An error
 * shows a short toast, and success marks Sina as authorized and returns focus to the comment
 * input. Cancel only returns focus, and start does nothing.
 */
package com.evvilio.ui.activity;

import android.os.Bundle;
import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;

class WriteCommentAuthListener implements SocializeListeners.UMAuthListener {
	final WriteCommentActivity activity;

	WriteCommentAuthListener(WriteCommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart(SHARE_MEDIA platform) {
	}

	@Override
	public void onError(SocializeException e, SHARE_MEDIA platform) {
		Toast.makeText(activity.getApplicationContext(), "授权错误",
				Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onComplete(Bundle bundle, SHARE_MEDIA platform) {
		// The reported platform is not checked, so any completed authorization marks Sina as
		// authorized.
		activity.markSinaAuthorized();
		activity.commentInput.requestFocus();
	}

	@Override
	public void onCancel(SHARE_MEDIA platform) {
		activity.commentInput.requestFocus();
	}
}
