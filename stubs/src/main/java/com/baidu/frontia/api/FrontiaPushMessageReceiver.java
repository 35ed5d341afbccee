/*
 * Stand-in for the Baidu push receiver, written for this project (the push service is not rebuilt).
 * onReceive hands these broadcasts to the callbacks:
 *   ACTION_MESSAGE  "com.baidu.android.pushservice.action.MESSAGE": extras "message_string",
 *                   "extra_extra_custom_content" -> onMessage
 *   ACTION_CLICK    "com.baidu.android.pushservice.action.notification.CLICK": extras "notification_title",
 *                   "notification_content", "extra_extra_custom_content" -> onNotificationClicked
 *   ACTION_RECEIVE  "com.baidu.android.pushservice.action.RECEIVE": extra "method" = "method_bind" | "method_unbind"
 *                   | "method_set_tags" | "method_del_tags" | "method_list_tags", int "error_code", and
 *                   "app_id", "user_id", "channel_id", "request_id", string-array-lists "tags", "fail_tags".
 */
package com.baidu.frontia.api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.List;

public abstract class FrontiaPushMessageReceiver extends BroadcastReceiver {
	public static final String ACTION_MESSAGE = "com.baidu.android.pushservice.action.MESSAGE";
	public static final String ACTION_CLICK = "com.baidu.android.pushservice.action.notification.CLICK";
	public static final String ACTION_RECEIVE = "com.baidu.android.pushservice.action.RECEIVE";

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
		String custom = intent.getStringExtra("extra_extra_custom_content");
		if (ACTION_MESSAGE.equals(action)) {
			onMessage(context, intent.getStringExtra("message_string"), custom);
		} else if (ACTION_CLICK.equals(action)) {
			onNotificationClicked(context, intent.getStringExtra("notification_title"), intent.getStringExtra("notification_content"), custom);
		} else if (ACTION_RECEIVE.equals(action)) {
			String method = intent.getStringExtra("method");
			int error = intent.getIntExtra("error_code", 0);
			String requestId = intent.getStringExtra("request_id");
			List<String> tags = intent.getStringArrayListExtra("tags");
			List<String> failTags = intent.getStringArrayListExtra("fail_tags");
			if ("method_bind".equals(method)) {
				onBind(context, error, intent.getStringExtra("app_id"), intent.getStringExtra("user_id"), intent.getStringExtra("channel_id"), requestId);
			} else if ("method_unbind".equals(method)) {
				onUnbind(context, error, requestId);
			} else if ("method_set_tags".equals(method)) {
				onSetTags(context, error, tags, failTags, requestId);
			} else if ("method_del_tags".equals(method)) {
				onDelTags(context, error, tags, failTags, requestId);
			} else if ("method_list_tags".equals(method)) {
				onListTags(context, error, tags, requestId);
			}
		}
	}
}
