/*
 * Puts the suggested search words from the response into the history through replaceAll with
 * argument 1, then shows them; a null or empty list changes nothing.
 */
package com.evvilio.ui.activity;

import com.evvilio.util.NewsConverter;
import com.evvilio.api.response.Envelope;
import com.evvilio.message.builder.NoOpListener;

import java.util.List;

class SearchWordsCallback extends NoOpListener {

	final SearchActivity activity;

	SearchWordsCallback(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Envelope response) {
		List<String> tags = NewsConverter.getTagNames(response);
		if (tags != null && tags.size() > 0) {
			activity.searchHistory.replaceAll(tags, 1);
			activity.showTypeWords(tags);
		}
	}
}
