/*
 * A Runnable whose run does nothing, so running or posting it has no effect.
 */
package com.evvilio.ui.activity;

class FeedbackEmptyRunnable implements Runnable {
	final FeedbackActivity activity;

	FeedbackEmptyRunnable(FeedbackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
	}
}
