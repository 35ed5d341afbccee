/*
 * Keeps the article request's Store in activity.newsTask and, when the response body is an alt038
 * choice, passes its tags list to showTags.
 */
package com.evvilio.ui.activity;

import com.evvilio.core2.Store;
import com.evvilio.api.response.Envelope;
import com.evvilio.news.asn1.NewsInfoList;
import com.evvilio.message.builder.NoOpListener;

class NewsBodyArticleCallback extends NoOpListener {

	final NewsBodyActivity activity;

	NewsBodyArticleCallback(NewsBodyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStore(Store<?> store) {
		activity.newsTask = store;
	}

	@Override
	public void onResponse(Envelope response) {
		if (response != null && response.body != null && response.body.choice != null && response.body.choice.alt038 != null) {
			NewsInfoList newsinfo = response.body.choice.alt038.tags;
			// A missing tags list leaves the view untouched.
			if (newsinfo != null) {
				activity.showTags(newsinfo);
			}
		}
	}
}
