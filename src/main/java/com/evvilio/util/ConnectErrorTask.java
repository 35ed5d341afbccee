/*
 * Holds a listener and a ConnectException, and when run passes both to the listener's onError with
 * the not-connected code and an empty message.
 */
package com.evvilio.util;

import com.evvilio.core2.Listener;

import java.net.ConnectException;

/**
 * 向监听器传递连接异常<br>
 *
 */
class ConnectErrorTask implements Runnable {

    private final Listener listener;
    private final ConnectException error;

    ConnectErrorTask(PostUiThreadSafeThread owner, Listener listener, ConnectException error) {
        this.listener = listener;
        this.error = error;
    }

    /**
     * Reports code 10000 (not connected) with the connect exception.
     */
    @Override
    public void run() {
        this.listener.onError(NetController.CODE_NOT_CONNECTED, "", error);
    }
}
