package com.evvilio.referral;

import android.content.Intent;

import com.evvilio.AppTestBase;

import org.junit.Test;

/** The install referrer broadcast, as the store sends it to the receiver the manifest registers. */
public class ReferralTest extends AppTestBase {

    @Test
    public void referrerChannelGoesIntoTheNextHandshake() {
        app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER")
                .putExtra("referrer", "utm_medium%3Dcpc%26utm_source%3Dpartner42%26utm_term%3Dnews"));
        assertEventually("handshake with the channel", () -> serverLog.toString().contains(" channel=partner42"));
    }
}
