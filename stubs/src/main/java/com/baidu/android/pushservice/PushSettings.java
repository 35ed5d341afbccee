// Stand-in for the Baidu push library, written for this project: no-op settings.
package com.baidu.android.pushservice;

import android.content.Context;

public class PushSettings {
	public static void enableDebugMode(Context context, boolean debug) {}
}
