/*
 * Click handler for showEditDialog's cancel button that forwards clicks to an optional listener;
 * it holds no dialog, so it never dismisses it.
 */
package com.evvilio.util;

import android.view.View;

class DialogCancelListener implements View.OnClickListener {
    private final View.OnClickListener listener;


    DialogCancelListener(View.OnClickListener cancelEvent) {
        listener = cancelEvent;
    }

    @Override
    public void onClick(View view) {
        if (listener != null) {
            listener.onClick(view);
        }
    }
}
