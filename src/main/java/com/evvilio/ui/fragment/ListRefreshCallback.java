/*
 * Load listener: when the list fragment reports that it has loaded, it reloads that fragment and
 * then sets the fragment's listener to null, so later loads do not trigger another reload through
 * it.
 */
package com.evvilio.ui.fragment;

/**
 * 加载完成后重新加载列表的回调
 *
 */
class ListRefreshCallback implements NewsListFragment.LoadListener {

	final MainFragment mainFragment;
	private final NewsListFragment newsListFragment;

    ListRefreshCallback(MainFragment fragment, NewsListFragment nlf) {
        mainFragment = fragment;
        newsListFragment = nlf;
    }

    @Override
    public void onLoaded() {
        newsListFragment.reload();
        newsListFragment.setListener(null);
    }
}
