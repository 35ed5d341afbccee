/*
 * Sizes the hot tag of one news row to its title's height: each time the title view reports a
 * measure, the tag's layout height is set to the title's measured height, so the tag and the title
 * line up.
 */
package com.evvilio.ui.activity.adapters;

import android.view.View;
import android.view.ViewGroup;

import com.evvilio.ui.customview.CallbackTextView;

class ItemMeasureListener implements CallbackTextView.onMeasureListener {

	final NewsListAdapter adapter;
	private final NewsListAdapter.ViewHolder holder;

	ItemMeasureListener(NewsListAdapter adapter, NewsListAdapter.ViewHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public void onMeasured(View tv) {
		ViewGroup.LayoutParams params = holder.hotTag.getLayoutParams();
		params.height = tv.getMeasuredHeight();
		holder.hotTag.setLayoutParams(params);
	}
}
