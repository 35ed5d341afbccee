/*
 * When the fragment reports a load, this reloads it and then calls setListener(null) on it, so
 * this listener's reload is tied to that first report.
 */
package com.evvilio.ui.activity;

import com.evvilio.ui.fragment.NewsListFragment;

class MainNewsListListener implements NewsListFragment.LoadListener {
	final MainActivity activity;
	private final NewsListFragment fragment;

	MainNewsListListener(MainActivity activity, NewsListFragment fragment) {
		this.activity = activity;
		this.fragment = fragment;
	}

	@Override
	public void onLoaded() {
		fragment.reload();
		fragment.setListener(null);
	}
}
