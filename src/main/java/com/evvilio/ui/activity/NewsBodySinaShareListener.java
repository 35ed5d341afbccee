/*
 * Share post listener for NewsBodyActivity whose start and completion callbacks both do nothing,
 * so a share's result has no effect on the screen.
 */
package com.evvilio.ui.activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

class NewsBodySinaShareListener implements SocializeListeners.SnsPostListener {

	final NewsBodyActivity activity;

	NewsBodySinaShareListener(NewsBodyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onComplete(SHARE_MEDIA platform, int eCode, SocializeEntity entity) {
	}
}
