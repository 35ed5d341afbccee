/*
 * Dismisses the news list's popup on every touch event. It returns false, so the touch is not
 * consumed and the view still handles it normally.
 */
package com.evvilio.ui.fragment;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

/**
 * 触屏时隐藏Popup View
 *
 */
class ListTouchListener implements View.OnTouchListener {

	final NewsListFragment newsListFragment;

    ListTouchListener(NewsListFragment fragment) {
        newsListFragment = fragment;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        newsListFragment.dismissPopup(false);
        return false;
    }
}
