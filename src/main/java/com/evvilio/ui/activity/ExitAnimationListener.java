/*
 * Keeps the screen it was created for and calls its finish() from onAnimationEnd; the other
 * animation callbacks are left to AnimationListenerAdapter.
 */
package com.evvilio.ui.activity;

import android.view.animation.Animation;

import com.evvilio.util.AnimationListenerAdapter;

/**
 * Finishes the dialog-style screen when its exit animation ends.
 */
class ExitAnimationListener extends AnimationListenerAdapter {
    private final DialogStyleBaseActivity activity;

    ExitAnimationListener(DialogStyleBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.finish();
    }
}
