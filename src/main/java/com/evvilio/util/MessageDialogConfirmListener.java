package com.evvilio.util;

import android.app.Dialog;
import android.view.View;

/**
 * Forwards the click when a listener was given, then dismisses the dialog.
 */
class MessageDialogConfirmListener implements View.OnClickListener {
    private final View.OnClickListener listener;
    private final Dialog dialog;

    MessageDialogConfirmListener(View.OnClickListener event, Dialog dialog) {
        listener = event;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (listener != null) {
            listener.onClick(view);
        }
        dialog.dismiss();
    }
}
