/*
 * Downloads an APK from a URL on its own thread into the app's cache directory, under a name
 * hashed from the URL, and starts the installer once the whole body has arrived and validates as
 * an APK. A valid file already cached under that name is installed at once, and an invalid one is
 * deleted and downloaded again. Progress goes to a notification with a fixed id, created on first
 * use in updateProgress and removed in the finally block. No message is shown to the user on
 * failure or on an unknown length.
 */
package com.evvilio.update.download;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.widget.RemoteViews;

import com.nostra13.universalimageloader.utils.StorageUtils;
import com.evvilio.R;
import com.evvilio.util.AppInfoUtil;
import com.evvilio.util.ActivityUtils;
import com.evvilio.util.Logger;
import com.evvilio.util.StringUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class DownloadThread extends Thread {

    /**
     * Every instance posts and cancels under this one id, so concurrent downloads share a single
     * notification.
     */
    private static final int NOTIFICATION_ID = 4096;
    /**
     * Volatile so that cancel() from another thread reaches the copy loop.
     */
    private volatile boolean cancelled;
    private Thread worker;
    private Context context;
    private String url;
    private HttpClient httpClient;
    private String filePath;
    private Notification notification = null;
    private NotificationManager notificationManager = null;

    public DownloadThread(Context context, String url, Activity activity) {
        this.context = context;
        this.url = url;
        filePath = StorageUtils.getCacheDirectory(context).getPath();
    }

    @Override
    public void run() {

        cancelled = false;
        // Set first, so cancel() can interrupt this thread for the whole run.
        worker = Thread.currentThread();
        // here start downloading
        FileOutputStream fos = null;
        File file = null;
        try {
            String file_name = StringUtils.hashBytes(this.url.getBytes());
            File f = new File(this.filePath + '/' + file_name);
            // A valid cached APK is installed without any network use; the return still passes
            // through finally.
            if (f.exists()) {
                if (AppInfoUtil.isValidApk(this.context, f.getAbsolutePath())) {
                    ActivityUtils.installApk(this.context, f.getAbsolutePath(), 0);
                    return;
                }
                else
                    f.delete();
            }
            httpClient = new DefaultHttpClient();
            HttpGet method = new HttpGet(this.url);
            HttpResponse response = httpClient.execute(method);
            HttpEntity entity = response.getEntity();
            long length = entity.getContentLength();
            // An unknown length ends the run quietly: no file is written and nothing is shown.
            if (length == -1) {
                // length unknown, skip the download
            }
            else {
                InputStream is = entity.getContent();
                if (is != null) {
                    file = new File(filePath, file_name);
                    fos = new FileOutputStream(file);

                    double totalLoaded = Double.longBitsToDouble(length);
                    double loadProgress;
                    long readSum = 0;
                    byte[] buff = new byte[1024];
                    int read;
                    long lastProgressBar = System.currentTimeMillis();

                    // copy the response body to the file
                    while ((read = is.read(buff)) != -1 && !cancelled) {
                        fos.write(buff, 0, read);
                        readSum += read;

                        long currentProgressBar = System.currentTimeMillis();
                        // At most one notification update per 200 ms.
                        if (currentProgressBar - lastProgressBar > 200) {
                            loadProgress = Double.longBitsToDouble(readSum);
                            updateProgress((int) ((loadProgress / totalLoaded) * 100));
                            lastProgressBar = currentProgressBar;
                        }
                    }

                    // filePath now holds the downloaded file's path, which installApk receives.
                    filePath = null;
                    filePath = file.getAbsolutePath();
                    fos.flush();
                    // readSum equals length only when the copy ran to the end without being
                    // cancelled. Together with the APK check, this keeps partial files from being
                    // installed.
                    if (length == readSum && AppInfoUtil.isValidApk(this.context, file.getAbsolutePath())) {
                        ActivityUtils.installApk(this.context, filePath, 0);
                    }
                }
                else
                    fos = null;
            }
        } catch (Exception e) {
            Logger.logException(this.getClass(), e);
            // if process failed, should remove the failed file
            if (file != null && file.isFile()) {
                file.delete();
            }
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Runs on success, error and cancel alike, because the ongoing and no-clear flags keep
            // the user from dismissing the notification.
            removeNotification();
            if (httpClient != null)
                httpClient.getConnectionManager().shutdown();
        }
    }

    /**
     * Requests the download to stop.
     */
    public void cancel() {
        cancelled = true;

        if (worker != null)
            worker.interrupt();
    }

    /**
     * Creates the notification on the first call, then only moves the progress bar, whose maximum
     * is 100.
     */
    private void updateProgress(int loadProgress) {
        if (notification == null) {
            notificationManager = (NotificationManager) this.context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            notification = new Notification(R.drawable.small_logo, "", System.currentTimeMillis());
            notification.icon = R.drawable.small_logo;

            notification.contentView = new RemoteViews(this.context.getPackageName(),
                    R.layout.download_notification_layout);

            String downloadTipMsg = context.getResources().getString(
                    R.string.update_tips_downloading);
            notification.contentView.setTextViewText(R.id.tvDownloadTips, downloadTipMsg);

            notification.flags |= Notification.FLAG_ONGOING_EVENT;
            notification.flags |= Notification.FLAG_NO_CLEAR;
            notification.flags |= Notification.FLAG_SHOW_LIGHTS;
        }
        // if exist the notification should updates its progress
        notification.contentView.setProgressBar(R.id.pbDownload, 100, loadProgress, false);
        notificationManager.notify(NOTIFICATION_ID, notification);
    }

    /**
     * Does nothing unless updateProgress created a notification. Clearing the fields lets a later
     * call build a new one.
     */
    private void removeNotification() {
        if (notification != null && notificationManager != null) {
            notificationManager.cancel(NOTIFICATION_ID);
            notification = null;
            notificationManager = null;
        }
    }
}
