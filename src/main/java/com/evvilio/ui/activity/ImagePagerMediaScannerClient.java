/*
 * Registers a saved image with the media scanner. Once the activity's mediaScanner connects, the
 * stored path is scanned as a JPEG. When scanning completes, the connection is closed and
 * released, and the activity shows a download success.
 */
package com.evvilio.ui.activity;

import android.media.MediaScannerConnection;
import android.net.Uri;

class ImagePagerMediaScannerClient implements MediaScannerConnection.MediaScannerConnectionClient {
	final ImagePagerActivity activity;
	private final String path;

	ImagePagerMediaScannerClient(ImagePagerActivity activity, String path) {
		this.activity = activity;
		this.path = path;
	}

	@Override
	public void onScanCompleted(String path, Uri uri) {
		activity.mediaScanner.disconnect();
		activity.mediaScanner = null;
		activity.showDownloadSuccess();
	}

	@Override
	public void onMediaScannerConnected() {
		// Any exception from scanFile is caught and dropped.
		try {
			activity.mediaScanner.scanFile(path, "image/jpeg");
		} catch (Exception e) {
		}
	}
}
