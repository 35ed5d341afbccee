/*
 * Shows a live character count for the comment input: after each edit it subtracts the text length
 * from the limit and writes either the remaining count or, when the limit is passed, the excess
 * into the activity's countText. The other two callbacks do nothing.
 */
package com.evvilio.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

import java.text.MessageFormat;

class CommentLengthWatcher implements TextWatcher {
	final WriteCommentActivity activity;

	CommentLengthWatcher(WriteCommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// a comment holds at most 120 characters
		int residue = 120 - s.length();
		// Example: 125 characters gives residue -5, shown as 5 over via Math.abs; 100 gives 20
		// left, and exactly 120 gives 0 left.
		if (residue < 0) {
			activity.countText.setText(MessageFormat
					.format("已超出{0}字", Math.abs(residue)));
		} else {
			activity.countText.setText(MessageFormat.format("还可以输入{0}字",
					residue));
		}
	}
}
