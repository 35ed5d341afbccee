/*
 * Runnable that, when run, passes the ASN1Exception captured at construction to the listener's
 * onError with NetController.CODE_IO_ERROR and an empty message. The listener runs on whatever
 * thread executes it.
 */
package com.evvilio.util;

import com.ibm.asn1.ASN1Exception;
import com.evvilio.core2.Listener;

/**
 * 向监听器传递ASN1异常<br>
 *
 */
class AsnErrorNotifier implements Runnable {

    private final Listener listener;
    private final ASN1Exception error;

    AsnErrorNotifier(PostUiThreadSafeThread owner, Listener listener, ASN1Exception error) {
        this.listener = listener;
        this.error = error;
    }

    @Override
    public void run() {
        this.listener.onError(NetController.CODE_IO_ERROR, "", error);
    }
}
