/*
 * Holds the request's Store in activity.hotCommentTask and clears it in onStart. It also stores
 * the string that NewsConverter.getTopicName returns for the response in activity.shareUrl.
 */
package com.evvilio.ui.activity;

import com.evvilio.util.NewsConverter;
import com.evvilio.core2.Store;
import com.evvilio.api.response.Envelope;
import com.evvilio.message.builder.NoOpListener;

class NewsBodyFavoriteCallback extends NoOpListener {

	final NewsBodyActivity activity;

	NewsBodyFavoriteCallback(NewsBodyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		activity.hotCommentTask = null;
	}

	@Override
	public void onStore(Store<?> store) {
		activity.hotCommentTask = store;
	}

	@Override
	public void onResponse(Envelope response) {
		String name = NewsConverter.getTopicName(response);
		activity.shareUrl = name;
	}
}
