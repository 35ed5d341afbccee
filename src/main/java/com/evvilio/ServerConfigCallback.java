/*
 * Handles the server-config response. When the envelope carries a PushServerConfig in alt010, it
 * saves the master host and port, applies them to AppConstants at once, and stores the uid as the
 * user id. If any link in that path is null, nothing is saved. Errors are only logged.
 */
package com.evvilio;

import com.evvilio.util.Logger;
import com.evvilio.message.builder.NoOpListener;
import com.evvilio.news.asn1.PushServerConfig;
import com.evvilio.api.response.Envelope;

class ServerConfigCallback extends NoOpListener {
    final MyApplication application;

    ServerConfigCallback(MyApplication application) {
        this.application = application;
    }

    @Override
    public void onError(int code, String message, Exception e) {
        Logger.logException(getClass(), e);
    }

    @Override
    public void onResponse(Envelope envelope) {
        if (envelope != null && envelope.body != null && envelope.body.choice != null
                && envelope.body.choice.alt010 != null) {
            PushServerConfig config = envelope.body.choice.alt010;
            String host = new String(config.masterIp);
            // -1 marks an absent port, which applyServerConfig turns into 20000.
            int port = config.masterPort == null ? -1 : config.masterPort.intValue();
            MyApplication.getInstance().setServer(host, port);
            MyApplication.getInstance().applyServerConfig();
            MyApplication.getInstance().setUserId(config.uid.toString());
        }
    }
}
