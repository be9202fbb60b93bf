package com.zalravel.android.simple.layout;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Hands each change of the order page's code field to the page, which queries a full code.
 */
class OrderCodeWatcher implements TextWatcher {
	final BasePage owner;

	OrderCodeWatcher(BasePage owner) {
		this.owner = owner;
	}

	@Override
	public void afterTextChanged(Editable s) {
		owner.onCodeChanged(s.toString());
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
