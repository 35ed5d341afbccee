/*
 * Reacts to a feedback conversation sync: replies from the developer side are ignored, while sent
 * user replies redraw the feedback list and end the pull-to-refresh indicator.
 */
package com.evvilio.ui.activity;

import com.umeng.fb.model.Conversation;
import com.umeng.fb.model.DevReply;
import com.umeng.fb.model.Reply;

import java.util.List;

class FeedbackSyncListener implements Conversation.SyncListener {
	final FeedbackActivity activity;

	FeedbackSyncListener(FeedbackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceiveDevReply(List<DevReply> devReplies) {
	}

	@Override
	public void onSendUserReply(List<Reply> replyList) {
		// The adapter is notified before the refresh completes, so the list already holds the new
		// replies when the indicator closes.
		activity.feedbackAdapter.notifyDataSetChanged();
		activity.refreshListView.onRefreshComplete();
	}
}
