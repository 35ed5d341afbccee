/*
 * Applies a posted comment to NewsBodyActivity: the returned comment is prepended to commentList,
 * the empty-state sofaLayout is hidden, and two counters advance before the count label is
 * redrawn. Errors become a toast.
 */
package com.evvilio.ui.activity;

import android.view.View;

import com.evvilio.util.NetController;
import com.evvilio.util.UiHelper;
import com.evvilio.core2.Store;
import com.evvilio.api.response.Envelope;
import com.evvilio.news.asn1.Comment;
import com.evvilio.message.builder.NoOpListener;

class NewsBodyCommentCallback extends NoOpListener {

	final NewsBodyActivity activity;

	NewsBodyCommentCallback(NewsBodyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStore(Store<?> store) {
		activity.relatedTask = null;
		activity.relatedTask = store;
	}

	@Override
	public void onResponse(Envelope response) {
		if (response != null && response.body != null && response.body.choice != null && response.body.choice.alt054 != null) {
			Comment comment = response.body.choice.alt054.comment;
			activity.commentList.add(0, comment);
			activity.commentAdapter.notifyDataSetChanged();
			activity.sofaLayout.setVisibility(View.GONE);
			// Both counters rise by one: commentCount drives the label redrawn by
			// updateCommentCount, and loadCommentPage is the value that NewsBodyTagsCallback sets
			// from lastRec.
			activity.commentCount++;
			activity.loadCommentPage++;
			activity.updateCommentCount();
		}
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onError(int code, String msg,Exception e) {
		super.onError(code, msg,e);
		UiHelper.showPlainToast(activity.getApplicationContext(), NetController.describeError(e, activity.app.getApplicationContext()));
	}
}
