/*
 * Applies a vote result to the shown news: counters from the alt046 answer are copied onto
 * activity.news, then index 0 marks an up vote and any other index a down vote before the counts
 * are redrawn.
 */
package com.evvilio.ui.activity;

import com.evvilio.util.NewsConverter;
import com.evvilio.core2.Store;
import com.evvilio.api.response.Envelope;
import com.evvilio.message.builder.NoOpListener;

class NewsBodyReadCallback extends NoOpListener {

	final NewsBodyActivity activity;
	private final int index;

	NewsBodyReadCallback(NewsBodyActivity activity, int index) {
		this.activity = activity;
		this.index = index;
	}

	@Override
	public void onStore(Store<?> store) {
		activity.likeTask = null;
		activity.likeTask = store;
	}

	@Override
	public void onResponse(Envelope response) {
		if (response != null && response.body != null && response.body.choice != null && response.body.choice.alt046 != null) {
			NewsConverter.copyCounters(response.body.choice.alt046.newsParam, activity.news);
			if (index == 0) {
				activity.news.isUp = 1;
			} else {
				activity.news.isDown = 1;
			}
			activity.refreshVoteCounts();
		}
	}
}
