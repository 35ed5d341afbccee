package com.evvilio.util;

import com.evvilio.core2.Listener;
import com.evvilio.core2.ProtocolException;

/**
 * 向监听器传递主机未找到<br>
 *
 */
class HostNotFoundTask implements Runnable {

    private final Listener listener;

    HostNotFoundTask(PostUiThreadSafeThread owner, Listener listener) {
        this.listener = listener;
    }

    /**
     * Reports code 10000 (not connected); the unknown host is not passed on.
     */
    @Override
    public void run() {
        this.listener.onError(NetController.CODE_NOT_CONNECTED, "", new ProtocolException());
    }
}
