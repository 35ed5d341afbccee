/*
 * Dialog cancel listener for MoreCommentsActivity that closes the activity's pending loader when
 * the dialog is cancelled.
 */
package com.evvilio.ui.activity;

import android.content.DialogInterface;

class MoreCommentsCancelListener implements DialogInterface.OnCancelListener {

    final MoreCommentsActivity activity;

    MoreCommentsCancelListener(MoreCommentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (activity.loader != null) {
            activity.loader.close();
            // Clearing the field keeps a second cancel from closing the same loader again.
            activity.loader = null;
        }
    }
}
