/*
 * Starts the main fragment's rotate animation on its refresh view when built with View.VISIBLE,
 * and clears that view's animation for any other value. The state is fixed at construction and
 * applied when run.
 */
package com.evvilio.ui.fragment;

import android.view.View;

/**
 * 切换刷新动画显示/停止的Runnable
 *
 */
class ToggleAnimationRunnable implements Runnable {

    private final int visibility;
	final MainFragment mainFragment;

    ToggleAnimationRunnable(MainFragment fragment, int visibility) {
        mainFragment = fragment;
        this.visibility = visibility;
    }

    @Override
    public void run() {
        if (visibility == View.VISIBLE) {
            mainFragment.freshView.startAnimation(mainFragment.rotateAnimation);
        } else {
            mainFragment.freshView.clearAnimation();
        }
    }
}
