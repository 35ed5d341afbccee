// Stand-in for the Baidu push library, written for this project: the push service is not rebuilt (no-ops).
package com.baidu.android.pushservice;

import android.content.Context;

public class PushManager {
	public static void startWork(Context context, int loginType, String apiKey) {}
	public static void enableLbs(Context context) {}
}
