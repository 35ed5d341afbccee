// Stand-in for the Umeng social library, written for this project: no platform is authenticated unless a
// test calls setAuthenticated.
package com.umeng.socialize.utils;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.EnumSet;
import java.util.Set;

public class OauthHelper {
	private static final Set<SHARE_MEDIA> authenticated = EnumSet.noneOf(SHARE_MEDIA.class);

	public static synchronized boolean isAuthenticated(Context context, SHARE_MEDIA media) {
		return authenticated.contains(media);
	}

	/** For tests only. */
	public static synchronized void setAuthenticated(SHARE_MEDIA media, boolean on) {
		if (on) {
			authenticated.add(media);
		} else {
			authenticated.remove(media);
		}
	}
}
