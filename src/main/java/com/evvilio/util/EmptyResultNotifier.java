/*
 * Runnable that calls the listener's onError with NetController.CODE_OTHER, an empty message and a
 * new ProtocolException. Unlike EmptyResultFinishNotifier, it makes no onStart call afterwards.
 */
package com.evvilio.util;

import com.evvilio.core2.Listener;
import com.evvilio.core2.ProtocolException;

/**
 *向监听器传递空的结果集<br>
 *
 */
class EmptyResultNotifier implements Runnable {

    private final Listener listener;

    EmptyResultNotifier(PostUiThreadSafeThread owner, Listener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        this.listener.onError(NetController.CODE_OTHER, "", new ProtocolException());
    }
}
