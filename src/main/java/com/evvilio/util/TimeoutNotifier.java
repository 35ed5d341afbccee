/*
 * Runnable that passes the SocketTimeoutException captured at construction to the listener's
 * onError with NetController.CODE_TIMEOUT and an empty message.
 */
package com.evvilio.util;

import com.evvilio.core2.Listener;

import java.net.SocketTimeoutException;

/**
 * 向监听器传递超时异常<br>
 *
 */
class TimeoutNotifier implements Runnable {

    private final Listener listener;
    private final SocketTimeoutException error;

    TimeoutNotifier(PostUiThreadSafeThread owner, Listener listener, SocketTimeoutException error) {
        this.listener = listener;
        this.error = error;
    }

    @Override
    public void run() {
        this.listener.onError(NetController.CODE_TIMEOUT, "", error);
    }

}
