/*
 * Runs one request and reports to the listener directly from run: onStore(null) first, then
 * onResponse on success or onError with a NetController code on failure, and onStart last after
 * the session's open().
 */
package com.evvilio.util;

import com.ibm.asn1.ASN1Exception;
import com.evvilio.core2.Listener;
import com.evvilio.core2.Store;
import com.evvilio.api.response.Envelope;
import com.evvilio.message.builder.ClientSession;

import java.io.IOException;
import java.net.SocketTimeoutException;

class PostThread extends Thread {
    private final Listener callback;
    private final Envelope request;

    PostThread(Listener callback, Envelope request) {
        this.callback = callback;
        this.request = request;
    }

    @Override
    public void run() {
        setName(NetController.POST_THREAD_NAME);
        Store<Envelope> store = null;
        try {
            if (callback != null) {
                callback.onStore(null);
            }
            store = new ClientSession();
            Envelope response = store.swap(request);
            if (callback != null) {
                callback.onResponse(response);
            }
        } catch (SocketTimeoutException e) {
            // onError is sent only once a session exists and is non-empty, so a failure in onStore
            // or the ClientSession constructor reaches the listener only as the final onStart.
            if (callback != null && store != null && !store.isEmpty()) {
                callback.onError(NetController.CODE_TIMEOUT,"", e);
            }
            e.printStackTrace();
        } catch (IOException e) {
            if (callback != null && store != null && !store.isEmpty()) {
                callback.onError(NetController.CODE_IO_ERROR,"", e);
            }
            e.printStackTrace();
        } catch (ASN1Exception e) {
			if (callback != null && store != null && !store.isEmpty()) {
				callback.onError(NetController.CODE_IO_ERROR, "", e);
			}
			e.printStackTrace();
		} catch (Exception e) {
            if (callback != null && store != null && !store.isEmpty()) {
                callback.onError(NetController.CODE_GENERIC_ERROR,"", e);
            }
            e.printStackTrace();
        } finally {
            // This block runs after success and after every caught failure, so open() and onStart
            // always follow onResponse or onError.
            if(store!=null){
                store.open();
            }
            if (callback != null) {
                callback.onStart();
            }
        }
    }

}
