/*
 * Runnable that calls the listener's onStart; PostUiThreadSafeThread posts one at the end of a run
 * so onStart executes on the handler's thread.
 */
package com.evvilio.util;

import com.evvilio.core2.Listener;

class CallbackRunnable implements Runnable {
    private final Listener callback;
    final PostUiThreadSafeThread owner;

    CallbackRunnable(PostUiThreadSafeThread owner, Listener callback) {
        this.owner=owner;
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.onStart();
    }
}
