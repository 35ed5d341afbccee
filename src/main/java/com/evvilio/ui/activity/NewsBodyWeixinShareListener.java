/*
 * Share post listener for NewsBodyActivity whose two callbacks are empty, so starting or finishing
 * a share changes nothing on screen.
 */
package com.evvilio.ui.activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

class NewsBodyWeixinShareListener implements SocializeListeners.SnsPostListener {

	final NewsBodyActivity activity;

	NewsBodyWeixinShareListener(NewsBodyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onComplete(SHARE_MEDIA platform, int eCode, SocializeEntity entity) {
	}
}
