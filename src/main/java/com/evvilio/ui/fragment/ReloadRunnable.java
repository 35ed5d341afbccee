/*
 * Wraps the news list fragment's scrollToTopAndRefresh so it runs later, whenever this Runnable is
 * executed.
 */
package com.evvilio.ui.fragment;

/**
 * 滚动到顶部并刷新的Runnable
 *
 */
class ReloadRunnable implements Runnable {

	final NewsListFragment newsListFragment;

    ReloadRunnable(NewsListFragment fragment) {
        newsListFragment = fragment;
    }

    @Override
    public void run() {
        newsListFragment.scrollToTopAndRefresh();
    }
}
