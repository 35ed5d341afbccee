/*
 * Runnable that passes the Envelope captured at construction to the listener's onResponse when
 * run. The listener runs on whatever thread executes it.
 */
package com.evvilio.util;

import com.evvilio.api.response.Envelope;
import com.evvilio.core2.Listener;

/**
 *
 * 向监听器传递返回数据包 <br>
 *
 */
class BeanResultNotifier implements Runnable {

    private final Listener listener;
    private final Envelope result;

    BeanResultNotifier(PostUiThreadSafeThread owner, Listener listener, Envelope result) {
        this.listener = listener;
        this.result = result;
    }

    @Override
    public void run() {
        this.listener.onResponse(result);
    }
}
