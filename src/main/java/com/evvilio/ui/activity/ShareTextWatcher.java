/*
 * After every edit, sets ShareBoxActivity.wordCountText to show how many characters remain or by
 * how many the text is over the limit. The before and during callbacks do nothing.
 */
package com.evvilio.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

import java.text.MessageFormat;

class ShareTextWatcher implements TextWatcher {

	final ShareBoxActivity activity;

	ShareTextWatcher(ShareBoxActivity activity) {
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
		// at most 120 characters may be entered
		int residue = 120 - s.length();
		// With 125 characters, residue is -5 and the over-limit message shows 5. Exactly 120 gives
		// 0 and the remaining-count message.
		if (residue < 0) {
			activity.wordCountText.setText(MessageFormat.format("已超出{0}字",
					Math.abs(residue)));
		} else {
			activity.wordCountText.setText(MessageFormat.format("还可以输入{0}字",
					residue));
		}
	}

}
