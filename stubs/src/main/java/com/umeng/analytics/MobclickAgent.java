// Stand-in for the Umeng analytics library, written for this project: the analytics service is not
// rebuilt, every member the app calls is a no-op.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
	public static void onResume(Context context) {}
	public static void onPause(Context context) {}
	public static void onEvent(Context context, String eventId) {}
	public static void onEventBegin(Context context, String eventId, String label) {}
	public static void onEventEnd(Context context, String eventId, String label) {}
	public static void setDebugMode(boolean debug) {}
	public static void openActivityDurationTrack(boolean track) {}
	public static void setCatchUncaughtExceptions(boolean enable) {}
	public static void setAutoLocation(boolean enable) {}
	public static void updateOnlineConfig(Context context) {}
}
