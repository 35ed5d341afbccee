/*
 * Closes the suggestion screen on any touch event.
 */
package com.evvilio.ui.activity;

import android.view.MotionEvent;
import android.view.View;

class WriteSuggestionTouchListener implements View.OnTouchListener {
	final WriteSuggestionActivity activity;

	WriteSuggestionTouchListener(WriteSuggestionActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		activity.closeActivity();
		// Returning false leaves the event unconsumed, so the view's own touch handling still
		// runs, and each further event delivered calls closeActivity again.
		return false;
	}
}
