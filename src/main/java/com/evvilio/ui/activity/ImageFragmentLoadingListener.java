/*
 * Ties one image load in an ImagePagerActivity.ImageFragment to that fragment's loading bar: the
 * bar is shown when loading starts and hidden on failure, cancellation or completion. Only a
 * completed load also records, in the owning activity's downloadUrls, where the image sits in the
 * image loader's disc cache. Failed or cancelled images therefore get no entry.
 */
package com.evvilio.ui.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

class ImageFragmentLoadingListener implements ImageLoadingListener {
	final ImagePagerActivity.ImageFragment fragment;

	ImageFragmentLoadingListener(ImagePagerActivity.ImageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		fragment.loadingBar.setVisibility(View.VISIBLE);
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		fragment.loadingBar.setVisibility(View.GONE);
	}

	@Override
	public void onLoadingComplete(String imageUri, View view,
			Bitmap loadedImage) {
		fragment.loadingBar.setVisibility(View.GONE);
		// Maps the source URI to its disc-cached file ("file://" + path) in the activity's downloadUrls.
		fragment.activity.downloadUrls.put(imageUri, "file://" + ImageLoader.getInstance().getDiscCache().get(imageUri).getPath());
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
		fragment.loadingBar.setVisibility(View.GONE);
	}
}
