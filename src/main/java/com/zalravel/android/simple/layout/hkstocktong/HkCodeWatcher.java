package com.zalravel.android.simple.layout.hkstocktong;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * A five-digit HK code in the code field is queried (another length empties the last stock shown); a price in the price field (price) asks 可买 again.
 */
class HkCodeWatcher implements TextWatcher {
	final HkStockTradePage page;
	final boolean price;

	HkCodeWatcher(HkStockTradePage page, boolean price) {
		this.page = page;
		this.price = price;
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (price) {
			page.priceChanged();
		} else if (s.length() == 5) {
			page.queryStock(s.toString());
		} else if (page.priceEdit != null) { // a code being changed: no other stock shown, asked or taken by an answer
			page.queriedCode = "";
			page.stockCode = "";
			page.clearStockShown();
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
