package com.evvilio.util;

import android.content.Intent;

import com.evvilio.MyApplication;

/**
 * Sends the broadcasts that the main screen, the news lists and BaseActivity receive.
 */
public class ChannelRefresher {

    /**
     * Day/night mode or image mode changed: every screen redraws.
     */
    public static void refreshChannels() {
        send(new Intent("ACTION_CHANGE_BACKGROUND"));
        send(new Intent("ACTION_CHANGE_IMAGE"));
    }

    /**
     * Font size changed.
     */
    public static void reloadChannels() {
        send(new Intent("ACTION_CHANGE_TEXT_FONT"));
    }

    /**
     * Scrolls the list of the channel to the top and refreshes it.
     */
    public static void refreshChannel(int channelId) {
        send(new Intent("ACTION_REFRESH_NEWS").putExtra(Intent.EXTRA_TITLE, channelId));
    }

    /**
     * Switches the main screen to the channel.
     */
    public static void openChannel(int channelId) {
        send(new Intent("ACTION_FORWARD_CHANNEL").putExtra(Intent.EXTRA_TITLE, channelId));
    }

    public static void onFavoriteChanged(int newsId, int channelId) {
        send(new Intent("ACTION_NEWS_FAVORITE").putExtra(Intent.EXTRA_UID, newsId).putExtra(Intent.EXTRA_TITLE, channelId));
    }

    private static void send(Intent intent) {
        MyApplication.getInstance().sendBroadcast(intent);
    }
}
