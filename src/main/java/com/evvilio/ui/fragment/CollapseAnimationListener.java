/*
 * When the collapse animation ends, removes the item at the stored position from the fragment's
 * news list, marks the view holder tagged on the popup view as recycled, and has the fragment
 * refresh its adapter.
 */
package com.evvilio.ui.fragment;

import android.view.animation.Animation;

import com.evvilio.util.AnimationListenerAdapter;
import com.evvilio.ui.activity.adapters.NewsListAdapter;

/**
 * 折叠列表项动画监听器
 *
 */
class CollapseAnimationListener extends AnimationListenerAdapter {

	final NewsListFragment newsListFragment;
    /**
     * Index into newsItems fixed at construction and used unchanged when the animation ends.
     */
    private final int position;

    CollapseAnimationListener(NewsListFragment fragment, int position) {
        newsListFragment = fragment;
        this.position = position;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        newsListFragment.newsItems.remove(position);
        NewsListAdapter.ViewHolder holder = (NewsListAdapter.ViewHolder) newsListFragment.popupView.getTag();
        holder.recycled = true;
        newsListFragment.refreshAdapter();
    }
}
