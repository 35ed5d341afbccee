/*
 * Runnable that hands the Store captured at construction to the listener's onStore when run. The
 * listener runs on whatever thread executes it.
 */
package com.evvilio.util;

import com.evvilio.core2.Listener;
import com.evvilio.core2.Store;

/**
 *
 * 向监听器传递业务实体集<br>
 *
 */
class ItemResultNotifier implements Runnable {

    private final Listener listener;
    private final Store result;

    ItemResultNotifier(PostUiThreadSafeThread owner, Listener listener, Store result) {
        this.listener = listener;
        this.result = result;
    }

    @Override
    public void run() {
        this.listener.onStore(result);
    }
}
