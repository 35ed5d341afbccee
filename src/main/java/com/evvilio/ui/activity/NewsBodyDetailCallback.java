/*
 * Drives the main news load of NewsBodyActivity: onStore hides the no-data layout and shows the
 * progress bar, a response goes to handleNewsResult, and an error brings back the no-data layout
 * with a tip.
 */
package com.evvilio.ui.activity;

import android.view.View;

import com.evvilio.util.NetController;
import com.evvilio.core2.Store;
import com.evvilio.api.response.Envelope;
import com.evvilio.message.builder.NoOpListener;

class NewsBodyDetailCallback extends NoOpListener {

	final NewsBodyActivity activity;

	NewsBodyDetailCallback(NewsBodyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStore(Store<?> store) {
		activity.noDataLayout.setVisibility(View.GONE);
		activity.progressBarLayout.setVisibility(View.VISIBLE);
		activity.commentTask = store;
	}

	@Override
	public void onError(int code, String msg,Exception e) {
		activity.noDataLayout.setVisibility(View.VISIBLE);
		activity.progressBarLayout.setVisibility(View.GONE);
		// The tip text comes from NetController.describeError, and openMenu then displays
		// tipsView.
		activity.tipsView.setTips(NetController.describeError(e, activity.app.getApplicationContext()), 2, 0);
		activity.tipsView.openMenu();
	}

	@Override
	public void onResponse(Envelope response) {
		activity.handleNewsResult(response);
	}

	@Override
	public void onStart() {
	}
}
