/*
 * Asks a server whether a newer app version exists, then either opens the new-version screen or
 * reports to a caller's Handler. start stores the activity, handler and notify flag, and
 * checkUpdate posts the request with an UpdateCheckCallback. That callback routes the reply to
 * handleResponse and keeps the request handle in task for cancel. The static isChecking flag turns
 * start into a no-op while it is set; it is set before posting and cleared if posting throws or
 * when the callback's onStart runs.
 */
package com.evvilio.update.download;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.evvilio.R;
import com.evvilio.util.ActivityUtils;
import com.evvilio.util.ApiUrls;
import com.evvilio.util.Logger;
import com.evvilio.util.NetController;
import com.evvilio.util.StringUtils;
import com.evvilio.core2.Store;
import com.evvilio.api.response.Envelope;
import com.evvilio.ui.activity.SetupNewVersionActivity;

public class UpdateChecker {

    /**
     * Shared by all instances, so while it is set no instance can start a check.
     */
    static boolean isChecking = false;
    private boolean notifyOnNoUpdate;
    private Activity activity;
    private Handler handler;
    Store<?> task;

    public void start(boolean notifyOnNoUpdate, Activity a, Handler resultTarget) {
        if (isChecking)
            return;

        this.activity = a;
        this.notifyOnNoUpdate = notifyOnNoUpdate;
        this.handler = resultTarget;
        checkUpdate();
    }

    public void cancel() {
        if (task != null) {
            task.close();
            task = null;
        }
    }

    private void checkUpdate() {
        try {
            isChecking = true;

            NetController.postForUiThreadSafe(activity, new UpdateCheckCallback(this),
                    ApiUrls.getUpdateUrl(activity.getApplicationContext()));
        } catch (Exception e) {
            isChecking = false;
            Logger.logException(this.getClass(), e);
        }
    }

    final void handleResponse(Envelope envelope) {
        if (envelope == null || envelope.body == null
                || envelope.body.choice == null || envelope.body.choice.alt044 == null)
            return;

        // A newer build exists only if the server's number is strictly greater: installed 12
        // against server 13 takes this path, while 13 against 13 does not.
        if (StringUtils.getVersionCode(activity) < envelope.body.choice.alt044.verNo.intValue()) {
            Bundle data = new Bundle();

            data.putString("android.intent.extra.TEXT", new String(
                    envelope.body.choice.alt044.verStr));
            data.putString(
                    "android.intent.extra.STREAM",
                    new String(envelope.body.choice.alt044.downloadUrl));

            // Without a handler, the screen opens with the version text and download URL as
            // extras; with a handler, message 0 carries the same bundle.
            if (handler == null) {
                // open the new-version screen
                ActivityUtils.startActivity(activity, SetupNewVersionActivity.class, data, false);
                activity.overridePendingTransition(R.anim.push_up_in, 0);
            }
            else {
                // forward the result to the caller's handler
                sendResult(0, data);
            }
        }
        else {
            // Message 1 means no update, and it is sent only when the caller asked to hear about
            // that case.
            if (notifyOnNoUpdate)
                sendResult(1, null);
        }
    }

    public void sendResult(int what, Bundle data) {
        Message msg = new Message();
        msg.what = what;
        msg.obj = data;
        // With no handler the message is dropped, so in that case the no-update report is lost.
        if (handler != null) handler.sendMessage(msg);
    }
}
