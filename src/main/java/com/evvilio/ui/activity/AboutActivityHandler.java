/*
 * Android Handler bound to an AboutActivity; it ignores null messages and switches on each
 * message's what code.
 */
package com.evvilio.ui.activity;

import android.os.Handler;
import android.os.Message;

class AboutActivityHandler extends Handler {

    final AboutActivity activity;

    AboutActivityHandler(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(final Message msg) {
        if (msg != null) {
            switch (msg.what) {
            }
        }
    }
}
