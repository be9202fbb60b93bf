/*
 * Reformats the login name field into 3-4-4 phone groups while the user types and puts the cursor
 * back near the edit. For example, 12345678901 becomes 123 4567 8901.
 */
package com.elnoza.activity;

import android.text.Editable;
import android.text.TextWatcher;

// 格式化手机号
class PhoneNumberFormatWatcher implements TextWatcher {

	private final LoginActivity activity;

	PhoneNumberFormatWatcher(final LoginActivity activity) {
		this.activity = activity;
	}

	public void afterTextChanged(Editable s) {

	}

	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (s == null || s.length() == 0)
			return;
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < s.length(); i++) {
			// Spaces are dropped except at indexes 3 and 8, where the grouped form keeps them.
			if (i != 3 && i != 8 && s.charAt(i) == ' ') {
				continue;
			} else {
				sb.append(s.charAt(i));
				// At length 4 or 9 the last digit is shifted right by a space; for example, "1234"
				// becomes "123 4".
				if ((sb.length() == 4 || sb.length() == 9)
						&& sb.charAt(sb.length() - 1) != ' ') {
					sb.insert(sb.length() - 1, ' ');
				}
			}
		}
		// The text is rewritten only when it differs, so the callback fired by setText sees
		// unchanged text and stops there.
		if (!sb.toString().equals(s.toString())) {
			int index = start + 1;
			if (start < sb.length() && sb.charAt(start) == ' ') { // a dropped space at the end leaves no char there
				if (before == 0) {
					index++;
				} else {
					index--;
				}
			} else {
				if (before == 1) {
					index--;
				}
			}

			activity.nameEt.setText(sb.toString());
			activity.nameEt.setSelection(Math.min(index, sb.length()));
		}

	}
}
