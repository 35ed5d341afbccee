/*
 * Waits for the icon image to finish loading, then passes the stored title, content, image path,
 * share type and extras to uploadUserInfo, together with the icon bytes read from the disc cache.
 */
package com.evvilio.ui.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.evvilio.util.StringUtils;

import java.io.File;
import java.util.Map;

class SSOImageLoadingListener implements ImageLoadingListener {

	final SSOActivity activity;
	/**
	 * Raw Map handed on unchanged to uploadUserInfo.
	 */
	private final Map extras;
	private final String title;
	private final String content;
	private final String imagePath;
	private final int shareType;

	SSOImageLoadingListener(SSOActivity activity, String title, String content, String imagePath, int shareType, Map extras) {
		this.activity = activity;
		this.title = title;
		this.content = content;
		this.imagePath = imagePath;
		this.shareType = shareType;
		this.extras = extras;
	}

	@Override
	public void onLoadingStarted(String uri, View view) {
	}

	@Override
	public void onLoadingFailed(String uri, View view, FailReason failReason) {
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		byte[] iconByte = null;
		File file = ImageLoader.getInstance().getDiscCache().get(imageUri);
		// When the cache holds no file for the URI, an empty byte array is sent instead, so the
		// upload still runs.
		if (file.exists()) {
			iconByte = StringUtils.readBytes(file);
			activity.uploadUserInfo(title, content, imagePath, shareType, iconByte, extras);
		} else {
			activity.uploadUserInfo(title, content, imagePath, shareType, "".getBytes(), extras);
		}
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
	}
}
