package com.evvilio.ui.activity;

class UpdateDialogRunnable implements Runnable {

	final SetupDialogUpdateActivity activity;
	
	UpdateDialogRunnable(SetupDialogUpdateActivity activeity) {
		this.activity = activeity;
	}
	
	@Override
	public void run() {
		// Passes true, the activity and its handler into start.
		activity.updateChecker.start(true, activity, activity.handler);
	}
}
