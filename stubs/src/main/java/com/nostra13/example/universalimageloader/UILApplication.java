// Stand-in for the Universal Image Loader sample app's UILApplication, written for this project: sets up the
// image loader the same way the app does.
package com.nostra13.example.universalimageloader;

import android.content.Context;

import com.evvilio.MyApplication;

public class UILApplication {
	public static void initImageLoader(Context context) {
		MyApplication.initImageLoader(context);
	}
}
