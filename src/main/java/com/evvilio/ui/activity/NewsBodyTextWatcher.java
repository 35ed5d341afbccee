/*
 * Text watcher for NewsBodyActivity whose three callbacks are all empty, so text changes cause no
 * action here.
 */
package com.evvilio.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

class NewsBodyTextWatcher implements TextWatcher {

	final NewsBodyActivity activity;

	NewsBodyTextWatcher(NewsBodyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
