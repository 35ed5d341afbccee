package com.evvilio.message.builder;

import com.evvilio.api.response.Envelope;
import com.evvilio.core2.Listener;
import com.evvilio.core2.Store;

/**
 * Listener that ignores every callback; subclasses override the ones they need.
 */
public class NoOpListener implements Listener {

    @Override
    public void onStart() {
    }

    @Override
    public void onResponse(Envelope resp) {
    }

    @Override
    public void onStore(Store<?> store) {
    }

    @Override
    public void onError(int id, String msg, Exception e) {
    }
}
