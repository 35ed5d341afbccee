package com.evvilio.ui.customview.residemenu;

import android.app.Activity;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Side menu that sits behind the activity's content: opening it scales the content down and slides
 * it aside (direction 0 to the right, revealing the left side; 1 to the left). A horizontal swipe
 * opens or closes it, except where it starts on an ignored view or its direction is disabled.
 */
public class ResideMenu extends FrameLayout {

	public interface OnMenuListener {
		void openMenu();

		void closeMenu();
	}

	private static final int SWIPE_MIN_PX = 60;

	private View content;
	private OnMenuListener menuListener;
	private float scaleValue = 0.5f;
	private boolean opened;
	private int disabledDirection = -1;
	private final List<View> ignoredViews = new ArrayList<View>();
	private float downX;
	private boolean swipeIgnored;

	public ResideMenu(Activity activity) {
		super(activity);
	}

	/**
	 * Moves the activity's content into this layout and puts the layout in its place.
	 */
	public void attachToActivity(Activity activity) {
		ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
		content = decor.getChildAt(0);
		decor.removeViewAt(0);
		addView(content);
		decor.addView(this, 0);
	}

	public void setMenuListener(OnMenuListener listener) {
		menuListener = listener;
	}

	public void setScaleValue(float scaleValue) {
		this.scaleValue = scaleValue;
	}

	public void setSwipeDirectionDisable(int direction) {
		disabledDirection = direction;
	}

	public void addIgnoredView(View v) {
		ignoredViews.add(v);
	}

	public boolean isOpened() {
		return opened;
	}

	public void openMenu(int direction) {
		opened = true;
		int width = getWidth();
		content.animate().scaleX(scaleValue).scaleY(scaleValue)
				.translationX(direction == 0 ? width * 0.6f : -width * 0.6f).setDuration(250).start();
		if (menuListener != null) {
			menuListener.openMenu();
		}
	}

	public void closeMenu() {
		opened = false;
		content.animate().scaleX(1f).scaleY(1f).translationX(0f).setDuration(250).start();
		if (menuListener != null) {
			menuListener.closeMenu();
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getRawX();
			swipeIgnored = isOnIgnoredView(ev);
			break;
		case MotionEvent.ACTION_UP:
			float dx = ev.getRawX() - downX;
			if (!swipeIgnored && Math.abs(dx) > SWIPE_MIN_PX) {
				// A swipe to the right shows the left side (direction 0), to the left direction 1.
				int direction = dx > 0 ? 0 : 1;
				if (opened) {
					closeMenu();
				} else if (direction != disabledDirection) {
					openMenu(direction);
				}
			} else if (opened && Math.abs(dx) <= SWIPE_MIN_PX) {
				closeMenu();
				return true;
			}
			break;
		}
		return super.dispatchTouchEvent(ev);
	}

	private boolean isOnIgnoredView(MotionEvent ev) {
		Rect rect = new Rect();
		for (View v : ignoredViews) {
			v.getGlobalVisibleRect(rect);
			if (rect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
				return true;
			}
		}
		return false;
	}
}
