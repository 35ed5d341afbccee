/*
 * Applies the results of a comment request to MoreCommentsActivity: a response carrying an alt054
 * comment puts it at the top of the list, onStart picks either the list or the empty sofaView, and
 * errors become a toast.
 */
package com.evvilio.ui.activity;

import android.view.View;

import com.evvilio.util.NetController;
import com.evvilio.util.UiHelper;
import com.evvilio.core2.Store;
import com.evvilio.api.response.Envelope;
import com.evvilio.news.asn1.Comment;
import com.evvilio.message.builder.NoOpListener;

class MoreCommentsCallback extends NoOpListener {

	final MoreCommentsActivity activity;

	MoreCommentsCallback(MoreCommentsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStore(Store<?> store) {
		activity.refreshTheme();
	}

	@Override
	public void onResponse(Envelope response) {
		try {
			// Every level of the envelope is null-checked, and only an alt054 body adds a comment.
			if (response != null && response.body != null && response.body.choice != null && response.body.choice.alt054 != null) {
				Comment comment = response.body.choice.alt054.comment;
				// The comment goes in at index 0, so selecting row 0 brings it into view, and the
				// input box is then emptied.
				activity.comments.add(0, comment);
				activity.commentAdapter.notifyDataSetChanged();
				activity.listView.setSelection(0);
				activity.commentEdit.setText("");
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void onStart() {
		activity.hideLoading();
		// A null or empty comments list shows sofaView in place of the list.
		if (activity.comments != null && activity.comments.size() > 0) {
			activity.pullListView.setVisibility(View.VISIBLE);
			activity.sofaView.setVisibility(View.GONE);
		} else {
			activity.pullListView.setVisibility(View.GONE);
			activity.sofaView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onError(int code, String msg,Exception e) {
		UiHelper.showPlainToast(activity.getApplicationContext(), NetController.describeError(e, activity.getApplicationContext()));
	}
}
