// Stand-in for the Umeng social library, written for this project: the sign-in/share service is not rebuilt.
// Results follow OauthHelper (not authenticated unless a test sets it); callbacks run on the calling thread.
package com.umeng.socialize.controller;

import android.content.Context;
import android.os.Bundle;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;
import com.umeng.socialize.utils.OauthHelper;

public class UMSocialService {
	public static final int OK = 200;
	public static final int NOT_AUTHENTICATED = 40000;

	private final SocializeConfig config = new SocializeConfig();

	public SocializeConfig getConfig() {
		return config;
	}

	public void doOauthVerify(Context context, SHARE_MEDIA media, SocializeListeners.UMAuthListener listener) {
		listener.onStart(media);
		if (OauthHelper.isAuthenticated(context, media)) {
			listener.onComplete(new Bundle(), media);
		} else {
			listener.onError(new SocializeException("not authenticated"), media);
		}
	}

	/** Text of the next postShare; only kept, as nothing is posted. */
	public String shareContent;

	public void setShareContent(String content) {
		shareContent = content;
	}

	public void postShare(Context context, SHARE_MEDIA media, SocializeListeners.SnsPostListener listener) {
		listener.onStart();
		listener.onComplete(media, OauthHelper.isAuthenticated(context, media) ? OK : NOT_AUTHENTICATED, new SocializeEntity());
	}

	public void deleteOauth(Context context, SHARE_MEDIA media, SocializeListeners.SocializeClientListener listener) {
		listener.onStart();
		OauthHelper.setAuthenticated(media, false);
		listener.onComplete(OK, new SocializeEntity());
	}
}
