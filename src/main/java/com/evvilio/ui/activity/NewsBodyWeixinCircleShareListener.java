/*
 * Share post listener for NewsBodyActivity with empty start and completion callbacks, so the share
 * outcome is neither reported nor acted on.
 */
package com.evvilio.ui.activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

class NewsBodyWeixinCircleShareListener implements SocializeListeners.SnsPostListener {

	final NewsBodyActivity activity;

	NewsBodyWeixinCircleShareListener(NewsBodyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onComplete(SHARE_MEDIA platform, int eCode, SocializeEntity entity) {
	}
}
