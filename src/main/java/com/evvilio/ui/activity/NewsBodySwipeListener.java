/*
 * Gesture listener that closes the article through finishWithResult on a leftward fling; every
 * callback returns false, so no event is consumed.
 */
package com.evvilio.ui.activity;

import android.view.GestureDetector;
import android.view.MotionEvent;

class NewsBodySwipeListener implements GestureDetector.OnGestureListener {

	final NewsBodyActivity activity;

	NewsBodySwipeListener(NewsBodyActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		if (e1 != null && e2 != null) {
			float offsetX = e1.getX() - e2.getX();
			float offsetY = e1.getY() - e2.getY();
			// offsetX is start X minus end X, so a finger moving more than 50 pixels left with
			// under 200 pixels of vertical drift qualifies, e.g. from X 300 to X 200.
			if (offsetX > 50 && Math.abs(velocityX) > 0 &&
					Math.abs(offsetY) < 200) {
				activity.finishWithResult();
			}
		}
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}
}
