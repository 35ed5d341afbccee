/*
 * Runnable that calls the listener's onError with NetController.CODE_OTHER, an empty message and a
 * new ProtocolException, then calls onStart on the same listener, in that order.
 */
package com.evvilio.util;

import com.evvilio.core2.Listener;
import com.evvilio.core2.ProtocolException;

/**
 * 向监听器传递空的结果集<br>
 *
 */
class EmptyResultFinishNotifier implements Runnable {

    private final Listener listener;

    EmptyResultFinishNotifier(PostUiThreadSafeThread owner, Listener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        this.listener.onError(NetController.CODE_OTHER, "", new ProtocolException());
        this.listener.onStart();
    }
}
