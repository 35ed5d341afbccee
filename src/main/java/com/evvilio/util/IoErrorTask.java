package com.evvilio.util;

import com.evvilio.core2.Listener;

import java.io.IOException;

/**
 * 向监听器传递IO异常<br>
 *
 */
class IoErrorTask implements Runnable {

    private final Listener listener;
    private final IOException error;

    IoErrorTask(PostUiThreadSafeThread owner, Listener listener, IOException error) {
        this.listener = listener;
        this.error = error;
    }

    /**
     * Reports code 10003 with an empty message and the I/O exception.
     */
    @Override
    public void run() {
        this.listener.onError(NetController.CODE_IO_ERROR, "", error);
    }
}
