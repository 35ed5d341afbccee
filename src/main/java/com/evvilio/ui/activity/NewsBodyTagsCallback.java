/*
 * Loads a page of replies for NewsBodyActivity. From an alt056 answer it sets the shared avatar
 * URL prefix, takes lastRec as the next paging value, appends each reply's comment to commentList,
 * and hides the empty-state layout once the list has entries.
 */
package com.evvilio.ui.activity;

import android.view.View;

import com.evvilio.core.AppConstants;
import com.evvilio.core2.Store;
import com.evvilio.api.response.Envelope;
import com.evvilio.news.asn1.ReplyEntry;
import com.evvilio.news.asn1.ReplyEntryList;
import com.evvilio.message.builder.NoOpListener;

class NewsBodyTagsCallback extends NoOpListener {

	final NewsBodyActivity activity;

	NewsBodyTagsCallback(NewsBodyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStore(Store<?> store) {
		activity.sofaTask = null;
		activity.sofaTask = store;
	}

	@Override
	public void onResponse(Envelope response) {
		if (response != null && response.body != null && response.body.choice != null && response.body.choice.alt056 != null) {
			// The raw bytes are decoded with the platform default charset into the shared
			// avatarUrlPrefix.
			AppConstants.avatarUrlPrefix = new String(response.body.choice.alt056.headUrlPrefix);
			ReplyEntryList entries = response.body.choice.alt056.comments;
			if (entries != null) {
				// lastRec becomes loadCommentPage; zero hides the load-more row.
				activity.loadCommentPage = response.body.choice.alt056.lastRec.intValue();
				if (activity.loadCommentPage == 0) {
					activity.loadMoreLayout.setVisibility(View.GONE);
				} else {
					activity.loadMoreLayout.setVisibility(View.VISIBLE);
				}
				// Entries are appended after any comments already in the list, so earlier pages
				// stay in place.
				for (ReplyEntry entry : (Iterable<ReplyEntry>) entries) {
					activity.commentList.add(entry.comment);
				}
				// With an empty list the sofa layout stays as it was and the adapter is not
				// notified.
				if (activity.commentList.size() > 0) {
					activity.sofaLayout.setVisibility(View.GONE);
					activity.commentAdapter.notifyDataSetChanged();
				}
			}
		}
	}

	@Override
	public void onError(int code, String msg,Exception e) {
		super.onError(code, msg,e);
	}
}
