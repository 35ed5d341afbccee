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

import java.util.HashMap;
import java.util.Map;

public class UMSocialService {
	private static final int OK = 200;
	private static final int NOT_AUTHENTICATED = 40000;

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

	/** The signed-in platform account (uid, screen_name); null info when not signed in. */
	public void getPlatformInfo(Context context, SHARE_MEDIA media, SocializeListeners.UMDataListener listener) {
		listener.onStart();
		if (!OauthHelper.isAuthenticated(context, media)) {
			listener.onComplete(NOT_AUTHENTICATED, null);
			return;
		}
		Map<String, Object> info = new HashMap<String, Object>();
		info.put("uid", media.name().toLowerCase() + "-1");
		info.put("screen_name", media.name().toLowerCase() + "_user");
		listener.onComplete(OK, info);
	}

	/** Text of the next postShare; only kept, as nothing is posted. */
	private String shareContent;

	public void setShareContent(String content) {
		shareContent = content;
	}

	/** What the last postShare to a signed-in platform sent: "PLATFORM text". */
	public String lastPost;

	public void postShare(Context context, SHARE_MEDIA media, SocializeListeners.SnsPostListener listener) {
		listener.onStart();
		boolean signedIn = OauthHelper.isAuthenticated(context, media);
		if (signedIn) lastPost = media + " " + shareContent;
		listener.onComplete(media, signedIn ? OK : NOT_AUTHENTICATED, new SocializeEntity());
	}

	public void deleteOauth(Context context, SHARE_MEDIA media, SocializeListeners.SocializeClientListener listener) {
		listener.onStart();
		OauthHelper.setAuthenticated(media, false);
		listener.onComplete(OK, new SocializeEntity());
	}
}
