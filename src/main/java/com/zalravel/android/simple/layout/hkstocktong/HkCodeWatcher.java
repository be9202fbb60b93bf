package com.zalravel.android.simple.layout.hkstocktong;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * A five-digit HK code in the code field is queried.
 */
class HkCodeWatcher implements TextWatcher {
	final HkStockTradePage page;

	HkCodeWatcher(HkStockTradePage page) {
		this.page = page;
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (s.length() == 5) {
			page.queryStock(s.toString());
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
