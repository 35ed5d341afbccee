/*
 * Handles the feedback list's pull-to-refresh by calling refreshTheme on the activity;
 * FeedbackSyncListener.onSendUserReply completes the refresh indicator.
 */
package com.evvilio.ui.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class FeedbackRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	final FeedbackActivity activity;

	FeedbackRefreshListener(FeedbackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.refreshTheme();
	}
}
