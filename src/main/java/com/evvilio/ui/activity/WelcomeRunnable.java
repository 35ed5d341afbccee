/*
 * When run, starts NewMainActivity from WelcomeActivity through ActivityUtils, passing null and
 * true as the last two arguments.
 */
package com.evvilio.ui.activity;

import com.evvilio.util.ActivityUtils;

class WelcomeRunnable implements Runnable {
    final WelcomeActivity activity;

    WelcomeRunnable(WelcomeActivity activeity) {
        this.activity = activeity;
    }

    @Override
    public void run() {
        ActivityUtils.startActivity(activity, NewMainActivity.class, null, true);
    }
}
