/*
 * Finishes activity.activity when run, unless pendingLogin is true; SSOAuthListener sets it on
 * each outcome.
 */
package com.evvilio.ui.activity;

class SSOFinishRunnable implements Runnable {

	final SSOActivity activity;

	SSOFinishRunnable(SSOActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (!activity.pendingLogin) {
			activity.activity.finish();
		}
	}
}
