/*
 * Runs once the column strip's horizontal scroll view reports that it has been measured. It then
 * centers the child at the main fragment's current index, so centering uses measured sizes.
 */
package com.evvilio.ui.fragment;

import com.evvilio.ui.customview.NewsColumnsHorizontalScrollView;

/**
 * 监听Column项重新布局的监听器
 *
 */
class ColumnsMeasuredListener implements NewsColumnsHorizontalScrollView.onMeasuredListener {

	final MainFragment mainFragment;

    ColumnsMeasuredListener(MainFragment fragment) {
        mainFragment = fragment;
    }

    @Override
    public void onMeasured() {
        mainFragment.centerColumnView(mainFragment.channelsLayout.getChildAt(mainFragment.currentIndex));
    }
}
