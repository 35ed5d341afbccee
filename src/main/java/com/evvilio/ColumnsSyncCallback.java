/*
 * Merges the server's list of news columns into the local channel store. Each record is looked up
 * by id: a known one is renamed when its name differs, and an unknown one is inserted. After any
 * non-null list it records in the profile that columns were synced. It broadcasts
 * ACTION_NEWS_CHANNEL only when at least one existing column was renamed. Errors are only logged.
 */
package com.evvilio;

import android.content.Intent;

import com.evvilio.util.Logger;
import com.evvilio.util.NewsConverter;
import com.evvilio.model.ChannelRecord;
import com.evvilio.message.builder.NoOpListener;
import com.evvilio.api.response.Envelope;

import java.util.List;

class ColumnsSyncCallback extends NoOpListener {
    final MyApplication application;

    ColumnsSyncCallback(MyApplication application) {
        this.application = application;
    }

    @Override
    public void onError(int code, String message, Exception e) {
        Logger.logException(getClass(), e);
    }

    @Override
    public void onResponse(Envelope envelope) {
        List<ChannelRecord> channels = NewsConverter.getChannelBeans(envelope);
        if (channels != null) {
            int count = channels.size();
            int change = 0;
            for (int i = 0; i < count; i++) {
                ChannelRecord channelBean = channels.get(i);
                if (channelBean != null) {
                    ChannelRecord old = application.newsDatabase.findById(channelBean.channelId);
                    if (old != null) {
                        // Names are compared ignoring case, so a server name that differs only in
                        // case leaves the stored name as it is.
                        if (!channelBean.channelName.equalsIgnoreCase(old.channelName)) {
                            application.newsDatabase.updateName(channelBean.channelId, channelBean.channelName);
                            change++;
                        }
                    } else {
                        // New columns are stored with 0 for the last two values and are not
                        // counted in change, so inserts alone send no broadcast.
                        application.newsDatabase.insert(channelBean.channelId, channelBean.channelName, channelBean.channelIndex, 0, 0);
                    }
                }
            }
            // Marks columns as synced whenever a list arrived, even an empty one, which stops
            // the reloads asked only if the columns were never synced.
            application.prefs.saveProfile("columns", "true");
            if (change > 0) {
                Intent intent = new Intent();
                intent.setAction("ACTION_NEWS_CHANNEL");
                application.sendBroadcast(intent);
            }
        }
    }
}
