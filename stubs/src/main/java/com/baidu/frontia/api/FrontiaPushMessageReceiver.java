/*
 * Stand-in for the Baidu push receiver, written for this project (the push service is not rebuilt).
 * onReceive hands these broadcasts to the callbacks:
 *   ACTION_MESSAGE  "com.baidu.android.pushservice.action.MESSAGE": extras "message_string",
 *                   "extra_extra_custom_content" -> onMessage
 *   ACTION_RECEIVE  "com.baidu.android.pushservice.action.RECEIVE": extra "method" = "method_bind", int
 *                   "error_code", and "app_id", "user_id", "channel_id", "request_id" -> onBind
 */
package com.baidu.frontia.api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.List;

public abstract class FrontiaPushMessageReceiver extends BroadcastReceiver {
	private static final String ACTION_MESSAGE = "com.baidu.android.pushservice.action.MESSAGE";
	private static final String ACTION_RECEIVE = "com.baidu.android.pushservice.action.RECEIVE";

	public abstract void onBind(Context context, int errorCode, String appid, String userId, String channelId, String requestId);
	public abstract void onMessage(Context context, String message, String customContentString);
	public abstract void onNotificationClicked(Context context, String title, String description, String customContent);
	public abstract void onSetTags(Context context, int errorCode, List<String> sucessTags, List<String> failTags, String requestId);
	public abstract void onDelTags(Context context, int errorCode, List<String> sucessTags, List<String> failTags, String requestId);
	public abstract void onListTags(Context context, int errorCode, List<String> tags, String requestId);
	public abstract void onUnbind(Context context, int errorCode, String requestId);

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (ACTION_MESSAGE.equals(action)) {
			onMessage(context, intent.getStringExtra("message_string"), intent.getStringExtra("extra_extra_custom_content"));
		} else if (ACTION_RECEIVE.equals(action) && "method_bind".equals(intent.getStringExtra("method"))) {
			onBind(context, intent.getIntExtra("error_code", 0), intent.getStringExtra("app_id"), intent.getStringExtra("user_id"),
					intent.getStringExtra("channel_id"), intent.getStringExtra("request_id"));
		}
	}
}
