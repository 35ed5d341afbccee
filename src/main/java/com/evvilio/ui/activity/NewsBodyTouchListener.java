/*
 * Dismisses the activity's popup, passing false, on any touch, and returns false so the view still
 * handles the event.
 */
package com.evvilio.ui.activity;

import android.view.MotionEvent;
import android.view.View;

class NewsBodyTouchListener implements View.OnTouchListener {

	final NewsBodyActivity activity;

	NewsBodyTouchListener(NewsBodyActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		activity.dismissPopup(false);
		return false;
	}
}
