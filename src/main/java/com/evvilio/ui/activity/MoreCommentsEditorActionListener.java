/*
 * Editor action listener that posts the comment through MoreCommentsActivity when the keyboard's
 * Done action is pressed.
 */
package com.evvilio.ui.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class MoreCommentsEditorActionListener implements TextView.OnEditorActionListener {

    final MoreCommentsActivity activity;

    MoreCommentsEditorActionListener(MoreCommentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            activity.postComment();
        }
        // Returning false leaves the action unconsumed, so TextView's own handling of the action
        // still runs.
        return false;
    }
}
