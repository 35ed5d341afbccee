/*
 * Centers the channel child at the main fragment's current index. It is the same call as
 * ColumnsMeasuredListener makes, but it runs whenever this Runnable is executed.
 */
package com.evvilio.ui.fragment;

/**
 * 滚动到选中Channel项的Runnable
 *
 */
class ScrollToSelectedRunnable implements Runnable {

	final MainFragment mainFragment;

    ScrollToSelectedRunnable(MainFragment fragment) {
        mainFragment = fragment;
    }

    @Override
    public void run() {
        mainFragment.centerColumnView(mainFragment.channelsLayout.getChildAt(mainFragment.currentIndex));
    }
}
