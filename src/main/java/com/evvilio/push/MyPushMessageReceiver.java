/*
 * Receives callbacks from the push SDK and turns each incoming push message into a custom
 * notification that opens a news article. On a successful bind it stores the returned user id as
 * the push id, but only when none is stored yet, and then reloads the server configuration. A
 * message must pass onMessage's push-enabled and non-empty checks. handleMessage then parses it,
 * and it reaches showNotification only if it has a title, a description and a custom_content id.
 * showNotification packs those values into a NewsItem for NewsBodyActivity.
 */
package com.evvilio.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.baidu.frontia.api.FrontiaPushMessageReceiver;
import com.evvilio.MyApplication;
import com.evvilio.R;
import com.evvilio.util.Logger;
import com.evvilio.util.StringUtils;
import com.evvilio.model.NewsItem;
import com.evvilio.ui.activity.NewsBodyActivity;

import java.util.Date;
import java.util.List;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class MyPushMessageReceiver extends FrontiaPushMessageReceiver {
    
    public static final String TAG = MyPushMessageReceiver.class.getSimpleName();
    /**
     * Supplies both the PendingIntent request code and the notification id, each drawn fresh per
     * message.
     */
    public final Random random = new Random();
    
    @Override
    public void onBind(Context context, int errorCode, String appid, String userId, String channelId, String requestId) {
        String responseString = "onBind errorCode=" + errorCode + " appid=" + appid + " userId=" + userId
                + " channelId=" + channelId
                + " requestId=" + requestId;
        // Only a bind with error code 0 is acted on. Once a push id is stored, later binds change
        // nothing, even when userId differs.
        if (errorCode == 0) {
            String oldPushId = MyApplication.getInstance().getPrefs().getValue("pushId");
            if (StringUtils.isEmpty(oldPushId)) {
                MyApplication.getInstance().getPrefs().saveProfile("pushId", userId);
                // The server configuration reload runs only on that first save, not on every bind.
                MyApplication.getInstance().loadServerConfig();
            }
        }
    }

    @Override
    public void onMessage(Context context, String message, String customContentString) {
        // A message is dropped silently when push is disabled in the app settings or its body is
        // empty. customContentString is not read here; the payload's own custom_content field is
        // used instead.
        if(MyApplication.getInstance().isPushEnabled()){
            if (!StringUtils.isEmpty(message)) {
                handleMessage(context, message);
            }
        }
    }
    
    private void handleMessage(Context context, String msgBody) {
        try {
            // The body must be a JSON object. Malformed input throws, the catch below logs it, and
            // no notification appears.
            JSONObject objMsg = new JSONObject(msgBody);
            String title = objMsg.optString("title");
            String description = objMsg.optString("description");
            // optString returns an empty string for a missing key, so this check also catches a
            // message without a title or description.
            if(StringUtils.isEmpty(title) || StringUtils.isEmpty(description)){
                return;
            }
            String url = objMsg.optString("url");
            JSONObject objCustomContent = objMsg.optJSONObject("custom_content");
            if (objCustomContent != null) {
                // -1 marks a missing or non-numeric id. For example,
                // {"title":"A","description":"B","custom_content":{"id":42}} shows a notification
                // for news 42, while a message with no custom_content or no id shows nothing.
                int newsId = objCustomContent.optInt("id", -1);
                if (newsId != -1) {
                    Date date = new Date();
                    // The receipt time is formatted as hours and minutes, for example 14:05, and
                    // shown in the notification's time field.
                    String time = StringUtils.formatDate(date, "HH:mm");
                    showNotification(context, newsId, title, description, url, time);
                }
            }
        } catch (Exception ex){
            Logger.logException(getClass(), ex);
        }
    }
    
    @SuppressWarnings("deprecation")
    private void showNotification(Context context, int newsId, String newsTitle, String newsSummary, String newsUrl, String time) {
        try {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            Notification notification = new Notification(R.drawable.small_logo, "", System.currentTimeMillis());
            notification.icon = R.drawable.feedback_logo;
            
            // A custom layout replaces the standard notification content and is filled with the
            // title, the summary and the time.
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.news_notification_layout);
            notification.contentView = remoteViews;
            remoteViews.setTextViewText(R.id.tvNewsTitle, newsTitle);
            remoteViews.setTextViewText(R.id.tvNewsSummary, newsSummary);
            remoteViews.setTextViewText(R.id.tvTime, time);
            
            // Auto-cancel removes the notification once it is tapped. DEFAULT_ALL turns on the
            // default sound, vibration and lights.
            notification.flags = notification.flags | Notification.FLAG_AUTO_CANCEL;
            notification.defaults = Notification.DEFAULT_ALL;
            
            // The NewsItem carries the id, the trimmed title and the url to NewsBodyActivity as an
            // extra. trim() requires a non-null title, which handleMessage's empty check ensures.
            NewsItem newsItem = new NewsItem();
            newsItem.id = newsId;
            newsItem.title = newsTitle.trim();
            newsItem.url = newsUrl;
            
            Intent notificationIntent = new Intent(Intent.ACTION_MAIN);
            notificationIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            notificationIntent.setClass(context, NewsBodyActivity.class);
            notificationIntent.putExtra(Intent.EXTRA_STREAM, newsItem);
            // NEW_TASK is needed because the activity is started from a receiver context rather
            // than from an activity. CLEAR_TOP removes any activities above an existing
            // NewsBodyActivity.
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Each message uses its own request code, so an earlier notification's PendingIntent
            // stays valid and keeps its own news item's extras.
            PendingIntent contentIntent = PendingIntent.getActivity(context, random.nextInt(), notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT);
            notification.contentIntent = contentIntent;
            
            // A fresh id makes each message post its own entry instead of replacing the previous
            // notification.
            notificationManager.notify(random.nextInt(), notification);
        } catch (Exception e) {
            Logger.logException(getClass(), e);
            e.printStackTrace();
        }
    }

    @Override
    public void onNotificationClicked(Context context, String title, String description, String customContent) {
        Logger.logError("title=\"" + title + "\" description=\"" + description + "\" customContent=" + customContent);
        if (!TextUtils.isEmpty(customContent)) {
            try {
                JSONObject customJson = new JSONObject(customContent);
                if (customJson.isNull("mykey")) {
                    customJson.getString("mykey");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The tag, list-tags and unbind callbacks only build a summary string and log it at error
     * level.
     */
    @Override
    public void onSetTags(Context context, int errorCode, List<String> sucessTags,
            List<String> failTags, String requestId) {
        String responseString = "onSetTags errorCode=" + errorCode
                + " sucessTags=" + sucessTags + " failTags=" + failTags
                + " requestId=" + requestId;
        Logger.logError(responseString);
    }

    @Override
    public void onDelTags(Context context, int errorCode, List<String> sucessTags,
            List<String> failTags, String requestId) {
        String responseString = "onDelTags errorCode=" + errorCode
                + " sucessTags=" + sucessTags + " failTags=" + failTags
                + " requestId=" + requestId;
        Logger.logError(responseString);
    }

    @Override
    public void onListTags(Context context, int errorCode, List<String> tags, String requestId) {
        String responseString = "onListTags errorCode=" + errorCode + " tags="
                + tags;
        Logger.logError(responseString);
    }

    @Override
    public void onUnbind(Context context, int errorCode, String requestId) {
        String responseString = "onUnbind errorCode=" + errorCode
                + " requestId = " + requestId;
        Logger.logError(responseString);
    }

}
