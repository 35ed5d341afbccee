/*
 * Relays the network layer's callbacks for one update check to UpdateChecker: responses go to
 * handleResponse and errors are dropped. onStore keeps the request handle so that
 * UpdateChecker.cancel can close it, and onStart clears that handle and the static checking flag.
 */
package com.evvilio.update.download;

import com.evvilio.core2.Store;
import com.evvilio.api.response.Envelope;
import com.evvilio.message.builder.NoOpListener;

class UpdateCheckCallback extends NoOpListener {
    final UpdateChecker checker;

    UpdateCheckCallback(UpdateChecker c) {
        checker = c;
    }

    @Override
    public void onError(int errorCode, String errorTips, Exception exception) {
        // ignore error
    }

    @Override
    public void onResponse(Envelope envelope) {
        // handle response
        checker.handleResponse(envelope);
    }

    @Override
    public void onStore(Store<?> store) {
        // keep the reference
        checker.task = store;
    }

    @Override
    public void onStart() {
        checker.task = null;
        UpdateChecker.isChecking = false;
    }

}
