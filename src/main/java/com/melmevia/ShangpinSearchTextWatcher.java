/*
 * Copies the search field's text into extraText after every edit and marks the search button
 * selected; the before- and during-change callbacks do nothing.
 */
package com.melmevia;

import android.text.Editable;
import android.text.TextWatcher;

class ShangpinSearchTextWatcher implements TextWatcher {
	final ShangpinFragment fragment;

	ShangpinSearchTextWatcher(ShangpinFragment fragment) {
		this.fragment = fragment;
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
		fragment.extraText = fragment.searchInput.getText().toString();
		fragment.searchButton.setSelected(true);
	}
}
