/*
 * On every widget update, initializes the image loader and then, for each widget id, builds one
 * RemoteViews and starts two asynchronous loads of the first two sample URIs. The left and right
 * listeners fill that shared RemoteViews and push it as each load completes. Each widget is
 * therefore updated up to twice, in whichever order the loads finish.
 */
package com.nostra13.example.universalimageloader.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.widget.RemoteViews;

import com.nostra13.example.universalimageloader.ImageUris;
import com.nostra13.example.universalimageloader.R;
import com.nostra13.example.universalimageloader.UILApplication;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;

/**
 * Widget provider class. Loads the two widget images on update.
 * 
 */
public class UILWidgetProvider extends AppWidgetProvider {

	/**
	 * Created once per class and shared by every widget load, using the library's simple default
	 * options.
	 */
	private static DisplayImageOptions displayOptions = DisplayImageOptions.createSimple();

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		// Runs first because the singleton ImageLoader must be initialized before loadImage is
		// called.
		UILApplication.initImageLoader(context);

		for (int appWidgetId : appWidgetIds) {
			updateWidget(context, appWidgetManager, appWidgetId);
		}
	}

	static void updateWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
		RemoteViews view = new RemoteViews(context.getPackageName(), R.layout.widget);
		// Both images are decoded for a 70x70 target so the bitmaps stay small for RemoteViews.
		ImageSize targetSize = new ImageSize(70, 70);

		ImageLoader.getInstance().loadImage(ImageUris.URIS[0], targetSize, displayOptions, new LeftImageListener(view, appWidgetManager, appWidgetId));
		ImageLoader.getInstance().loadImage(ImageUris.URIS[1], targetSize, displayOptions, new RightImageListener(view, appWidgetManager, appWidgetId));
	}
}
