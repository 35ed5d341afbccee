/*
 * Post listener for ShareActivity. Its start and complete callbacks have empty bodies, so posting
 * results, including stCode and the entity, get no reaction here.
 */
package com.evvilio.ui.activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

class SharePostListener implements SocializeListeners.SnsPostListener {

	final ShareActivity activity;
	
	SharePostListener(ShareActivity activeity) {
		this.activity = activeity;
	}
	
	@Override
	public void onStart() {

	}

	@Override
	public void onComplete(SHARE_MEDIA arg0, int stCode,
			SocializeEntity entity) {
	}

}
