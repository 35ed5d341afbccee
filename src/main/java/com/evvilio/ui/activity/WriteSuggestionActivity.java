/*
 * Suggestion input overlay whose close and issue icons both hide the keyboard and finish the
 * activity; touches on the background area go to a WriteSuggestionTouchListener.
 */
package com.evvilio.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.evvilio.R;
import com.evvilio.util.ActivityUtils;

public class WriteSuggestionActivity extends Activity implements View.OnClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityUtils.setupWindow(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggestion_inputbox);
        bindListeners();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivClose:
            // The issue icon also just closes the screen, and no text is read or returned here.
            case R.id.ivIssue:
                closeActivity();
                break;
            default:
                break;
        }
    }

    public void bindListeners() {
        findViewById(R.id.ivClose).setOnClickListener(this);
        findViewById(R.id.ivIssue).setOnClickListener(this);
        findViewById(R.id.rlContent).setOnTouchListener(new WriteSuggestionTouchListener(this));
    }

    /**
     * Hides the soft keyboard first, then finishes the activity.
     */
    final void closeActivity() {
        ActivityUtils.hideSoftInput(WriteSuggestionActivity.this);
        WriteSuggestionActivity.this.finish();
    }

}
