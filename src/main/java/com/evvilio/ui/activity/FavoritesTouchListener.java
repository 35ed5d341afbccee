/*
 * Any touch on the attached view dismisses FavoritesActivity's more popup by passing false to
 * dismissMorePopup.
 */
package com.evvilio.ui.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * 我的收藏更多弹出菜单显示监听事件
 * 
 * 
 */
class FavoritesTouchListener implements View.OnTouchListener {

	final FavoritesActivity activity;
	
	FavoritesTouchListener(FavoritesActivity activeity) {
		this.activity = activeity;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		activity.dismissMorePopup(false);
		// Returning false leaves the event unconsumed, so the view's own handling still runs.
		return false;
	}

}
