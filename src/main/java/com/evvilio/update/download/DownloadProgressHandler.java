/*
 * Turns messages from CachedDownloadThread into toasts: what 1 shows the failure text, and any
 * other value shows the downloading text.
 */
package com.evvilio.update.download;

import android.os.Handler;
import android.os.Message;

class DownloadProgressHandler extends Handler {
    final CachedDownloadThread downloader;

    DownloadProgressHandler(CachedDownloadThread downloader) {
        this.downloader = downloader;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        this.downloader.showStatusToast(msg.what == 1);
    }
}
