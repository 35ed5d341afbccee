/*
 * Serves a settable list of NewsListFragment pages to a ViewPager, with zero pages while the list
 * is null.
 */
package com.evvilio.ui.activity.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.evvilio.ui.fragment.NewsListFragment;

import java.util.List;

public class NewsListPagerAdaper extends FragmentPagerAdapter {

	private List<NewsListFragment> fragments;

	public NewsListPagerAdaper(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int index) {
		return fragments == null ? null : fragments.get(index);
	}

	@Override
	public int getCount() {
		return fragments == null ? 0 : fragments.size();
	}

	// 返回POSITION_NONE，数据变化时重新创建全部页面
	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}

	/**
	 * Does not notify; call notifyDataSetChanged after setting the list so the pager rebuilds its
	 * pages.
	 */
	public void setFragments(List<NewsListFragment> fragments) {
		this.fragments = fragments;
	}
}
