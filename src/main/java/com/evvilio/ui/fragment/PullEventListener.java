/*
 * While the list is being pulled, sets the pull header's last-updated label to the fragment's last
 * refresh time, formatted with the adapter's day names and followed by the given suffix.
 */
package com.evvilio.ui.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.State;
import com.evvilio.util.StringUtils;

/**
 * 下拉刷新事件监听器
 *
 */
class PullEventListener implements PullToRefreshBase.OnPullEventListener<ListView> {

	final NewsListFragment newsListFragment;
    private final String dateSuffix;

    PullEventListener(NewsListFragment fragment, String dateSuffix) {
        newsListFragment = fragment;
        this.dateSuffix = dateSuffix;
    }

    @Override
    public void onPullEvent(PullToRefreshBase<ListView> refreshView, State state, Mode direction) {
        // Acts only in the PULL_TO_REFRESH state and only once a positive refresh time is
        // recorded; otherwise the label is left unchanged.
        if (state == State.PULL_TO_REFRESH && newsListFragment.lastRefreshTime > 0) {
            String date = StringUtils.formatTime(newsListFragment.lastRefreshTime, newsListFragment.adapter.getDayNames());
            newsListFragment.pullToRefreshList.getLoadingLayoutProxy().setLastUpdatedLabel(date + dateSuffix);
        }
    }
}
