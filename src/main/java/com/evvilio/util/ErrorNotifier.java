/*
 * Runnable that passes the exception captured at construction to the listener's onError with
 * NetController.CODE_GENERIC_ERROR and an empty message.
 */
package com.evvilio.util;

import com.evvilio.core2.Listener;

/**
 * 向监听器传递一般异常<br>
 *
 */
class ErrorNotifier implements Runnable {

    private final Listener listener;
    private final Exception error;

    ErrorNotifier(PostUiThreadSafeThread owner, Listener listener, Exception error) {
        this.listener = listener;
        this.error = error;
    }

    @Override
    public void run() {
        this.listener.onError(NetController.CODE_GENERIC_ERROR, "", error);
    }

}
