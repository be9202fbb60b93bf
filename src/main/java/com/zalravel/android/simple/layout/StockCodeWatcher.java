/*
 * Watches the stock-code input of an HqMenuPage and reloads the page's table view when a new
 * full-length code is entered or the field is emptied.
 */
package com.zalravel.android.simple.layout;

import android.text.Editable;
import android.text.TextWatcher;

import com.zalravel.android.simple.app.AppUtils;
import com.zalravel.android.simple.base.PagedTableView;
import com.zalravel.android.simple.base.tztEditText;

class StockCodeWatcher implements TextWatcher {
	final HqMenuPage owner;
	private final tztEditText codeInput;

	StockCodeWatcher(HqMenuPage owner, tztEditText codeInput) {
		this.owner = owner;
		this.codeInput = codeInput;
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Reads the whole field from codeInput rather than the changed range, and saves it as a
		// parameter on every keystroke.
		String input = codeInput.getText().toString();
		AppUtils.setParam("PARAM_ZRT_STOCKCODESETTING", input);
		// A reload needs at least 6 characters and a code different from owner.inputCode: typing
		// 12345 does nothing, 123456 reloads once, and retyping the same 123456 does not reload
		// again.
		if (input != null && input.length() >= 6 && !input.equals(owner.inputCode)) {
			owner.inputCode = input;
			if(owner.contentView!=null&&owner.contentView instanceof PagedTableView) ((PagedTableView)owner.contentView).createReq(true);
		} else {
			// Clearing the field also resets inputCode and requests the table again with the empty
			// code.
			if (AppUtils.isEmpty(input)) {
				owner.inputCode = input;
				if(owner.contentView!=null&&owner.contentView instanceof PagedTableView) ((PagedTableView)owner.contentView).createReq(true);
			}
		}
		// Runs after every change, whether or not a reload happened.
		owner.refreshInput();
	}
}
