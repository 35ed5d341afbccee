/*
 * Downloads an APK from a URL on a background thread into the app's cache directory, under a file
 * name hashed from the URL, and passes a complete, valid file to the installer; a valid file
 * already cached under that name is installed without downloading. A static table maps each URL
 * being downloaded to a notification id, so a second thread for the same URL only posts message 0,
 * which DownloadProgressHandler turns into a "downloading" toast through showStatusToast. Progress
 * goes to an ongoing notification that updateProgress builds on first use. Failures and an unknown
 * content length post message 1, which shows a failure toast.
 */
package com.evvilio.update.download;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Handler;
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
import java.text.MessageFormat;
import java.util.Hashtable;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class CachedDownloadThread extends Thread {

    /**
     * URL to notification id for downloads in progress. The containsKey/put pair in run holds a
     * lock on this table, and Hashtable methods synchronize on the table itself, so the unlocked
     * get and remove calls use the same monitor.
     */
    private static final Hashtable<String, Integer> runningUrls = new Hashtable<String, Integer>();
    /**
     * Last id handed out, changed only inside the lock on runningUrls: the first download gets
     * 65537, the next 65538, and each id becomes that URL's notification id.
     */
    private static int downloadIds = 65536;
    /**
     * Volatile so that a cancel() from another thread is seen by the copy loop in run.
     */
    private volatile boolean cancelled;
    private Thread worker;
    private Context context;
    private final String url, appName;
    private HttpClient httpClient;
    private String filePath;
    private Notification notification = null;
    private NotificationManager notificationManager = null;
    /**
     * The no-argument Handler constructor binds to the Looper of the creating thread, so this
     * object must be built on a thread with a Looper, such as the UI thread, for its toasts to be
     * delivered.
     */
    private Handler handler = new DownloadProgressHandler(this);

    public CachedDownloadThread(Context context, String url, String name) {
        this.context = context;
        this.url = url;
        this.appName = name;
        filePath = StorageUtils.getCacheDirectory(context).getPath();

        Logger.logDebug("DownloadFileThread--------->" + this.url);
    }

    @Override
    public void run() {

        cancelled = false;
        Logger.logDebug("run--------->" + this.url);

        boolean alreadyRunning;
        // Check and insert in one locked step, so two threads started for the same URL cannot both
        // go on to download.
        synchronized (CachedDownloadThread.runningUrls) {
            alreadyRunning = CachedDownloadThread.runningUrls.containsKey(this.url);
            if (!alreadyRunning) {
                CachedDownloadThread.downloadIds++;
                CachedDownloadThread.runningUrls.put(this.url, CachedDownloadThread.downloadIds);
            }
        }
        if (alreadyRunning) {
            // This branch skips the finally block, so the entry of the thread already downloading
            // stays in the table.
            this.handler.sendEmptyMessage(0);
        }
        else {
            // Recorded so that cancel() can interrupt this thread. It stays null in the duplicate
            // case, where cancel only sets the flag.
            worker = Thread.currentThread();
            // here start downloading
            FileOutputStream fos = null;
            File file = null;
            try {
                Logger.logDebug("URL--------->" + this.url);
                // Hashing the URL gives a stable name, so a later run for the same URL finds the
                // same file.
                String file_name = StringUtils.hashBytes(this.url.getBytes());
                File f = new File(this.filePath + '/' + file_name);
                Logger.logDebug("Path--------->" + f.getAbsolutePath());
                // A cached file that passes the APK check is installed directly, and the return
                // still runs finally, which clears the URL entry. An invalid file, such as a
                // partial download, is deleted and fetched again.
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
                Logger.logDebug("getContentLength--------->" + length);
                // -1 means the server sent no length: the failure toast is requested and nothing
                // is written.
                if (length == -1) {
                    this.handler.sendEmptyMessage(1);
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
                            // Limits notification updates to one per more than 200 ms, so a fast
                            // download does not flood the notification manager.
                            if (currentProgressBar - lastProgressBar > 200) {
                                loadProgress = Double.longBitsToDouble(readSum);
                                updateProgress((int) ((loadProgress / totalLoaded) * 100));
                                lastProgressBar = currentProgressBar;
                            }
                        }

                        filePath = null;
                        filePath = file.getAbsolutePath();

                        fos.flush();
                        // readSum falls short of length when the copy was cancelled or cut off, so
                        // only a full, parseable APK is installed. A short file left behind fails
                        // the validity check on the next run and is deleted there.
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
                this.handler.sendEmptyMessage(1);
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (httpClient != null) {
                    httpClient.getConnectionManager().shutdown();
                }
                // Must run before the remove below, because removeNotification looks up the URL's
                // id in the table.
                removeNotification();
                // Frees the URL so that a new thread for it can download again.
                CachedDownloadThread.runningUrls.remove(this.url);
                Logger.logDebug("finally--------->" + this.url);
            }
        }
    }

    /**
     * Requests the download to stop.
     */
    public void cancel() {
        // The copy loop checks the flag after each read. The interrupt reaches the worker only
        // once run has recorded it.
        cancelled = true;

        if (worker != null)
            worker.interrupt();
    }

    /**
     * Builds the notification on the first call and afterwards only moves the bar, whose maximum
     * is 100. The id comes from runningUrls, where run put this URL before the copy started.
     */
    private void updateProgress(int loadProgress) {
        if (notification == null) {
            notificationManager = (NotificationManager) this.context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            notification = new Notification(R.drawable.small_logo, "", System.currentTimeMillis());
            notification.icon = R.drawable.small_logo;

            notification.contentView = new RemoteViews(this.context.getPackageName(),
                    R.layout.download_notification_layout);

            String downloadTipMsg = MessageFormat.format(context.getResources().getString(
                    R.string.update_tips_downloading), this.appName);
            notification.contentView.setTextViewText(R.id.tvDownloadTips, downloadTipMsg);
            notification.contentView.setImageViewResource(R.id.ivLogo, R.drawable.download_icon);

            // Ongoing and no-clear stop the user from dismissing it while the download runs, so
            // removeNotification is what takes it down.
            notification.flags |= Notification.FLAG_ONGOING_EVENT;
            notification.flags |= Notification.FLAG_NO_CLEAR;
            notification.flags |= Notification.FLAG_SHOW_LIGHTS;
        }
        // if exist the notification should updates its progress
        notification.contentView.setProgressBar(R.id.pbDownload, 100, loadProgress, false);
        notificationManager.notify(CachedDownloadThread.runningUrls.get(this.url), notification);
    }

    /**
     * Does nothing if updateProgress never ran. Clearing both fields lets a later update build a
     * new notification.
     */
    private void removeNotification() {
        if (notification != null && notificationManager != null) {
            Integer id = CachedDownloadThread.runningUrls.get(this.url);
            if (id != null) {
                notificationManager.cancel(id);
            }
            notification = null;
            notificationManager = null;
        }
    }

    /**
     * Called from the handler: true selects the failure text and false the "downloading" text,
     * each formatted with the app name.
     */
    void showStatusToast(boolean isFailed) {
        if (this.context == null)
            return;
        String msg;
        if (isFailed) {
            msg = this.context.getResources().getString(R.string.download_failed_tips);
        }
        else {
            msg = this.context.getResources().getString(R.string.downloading_tips);
        }
        com.evvilio.util.UiHelper.showPlainToast(this.context,
                MessageFormat.format(msg, this.appName));
    }
}
