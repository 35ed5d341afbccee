/*
 * When an image finishes loading, puts the bitmap into the widget's right image view and pushes
 * the RemoteViews to the single widget id it was built for. It shares that RemoteViews with
 * LeftImageListener, so each push also carries any image the other has already set.
 */
package com.nostra13.example.universalimageloader.widget;

import android.appwidget.AppWidgetManager;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.RemoteViews;

import com.nostra13.example.universalimageloader.R;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;

class RightImageListener extends SimpleImageLoadingListener {

	private final RemoteViews	views;
	private final AppWidgetManager	manager;
	private final int			widgetId;

	RightImageListener(RemoteViews views, AppWidgetManager manager, int widgetId) {
		this.views = views;
		this.manager = manager;
		this.widgetId = widgetId;
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		views.setImageViewBitmap(R.id.image_right, loadedImage);
		manager.updateAppWidget(widgetId, views);
	}
}
