/*
 * Swaps a finished article image into the body WebView by calling the page's imgReplaceById script
 * with the escaped local URI, and records the path on the ImageInfo.
 */
package com.evvilio.ui.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.evvilio.util.ImageInfo;
import com.evvilio.util.StringUtils;

import java.io.File;
import java.util.Locale;

class NewsBodyImageLoadingListener extends SimpleImageLoadingListener {

	final NewsBodyActivity activity;
	private final ImageInfo image;

	NewsBodyImageLoadingListener(NewsBodyActivity activity, ImageInfo image) {
		this.activity = activity;
		this.image = image;
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
	}

	@Override
	public void onLoadingComplete(String encodeUri, View view, Bitmap loadedImage) {
		String imageUri = "file://" + ImageLoader.getInstance().getDiscCache().get(encodeUri).getPath();
		if (StringUtils.isBlank(imageUri) || StringUtils.isBlank(encodeUri) || activity.destroyed) {
			return;
		}

		activity.images.size();
		File file = new File(imageUri);
		if (!file.exists()) {
			String key = StringUtils.encodeUrl(encodeUri);
			// The element id is the encoded source URI, and the path is escaped before it is
			// placed inside the double-quoted JS string.
			activity.bodyWebView.loadUrl("javascript:imgReplaceById(\"" + key + "\",\"" + toJsStringContent(imageUri) + "\");");
			activity.bodyWebView.postInvalidate();
			image.path = imageUri.substring(7);
		}
	}

	private static String toJsStringContent(String value) {
		StringBuilder sb = new StringBuilder(value.length());
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
					|| c == '/' || c == '.' || c == ':' || c == '_' || c == '-') {
				sb.append(c);
			} else {
				sb.append(String.format(Locale.ROOT, "\\u%04x", (int) c));
			}
		}
		return sb.toString();
	}
}
