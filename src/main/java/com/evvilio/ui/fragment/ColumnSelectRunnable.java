/*
 * Deferred task that switches the main fragment to the column at a given position, reaching it
 * through the channel receiver's mainFragment field.
 */
package com.evvilio.ui.fragment;

/**
 * 选择Column项Runnable
 *
 */
class ColumnSelectRunnable implements Runnable {

	final MainFragment.ChannelReceiver receiver;
	private final int position;

    ColumnSelectRunnable(MainFragment.ChannelReceiver receiver2, int position) {
        this.receiver = receiver2;
        this.position = position;
    }

    @Override
    public void run() {
        receiver.mainFragment.switchToColumnId(position);
    }
}
