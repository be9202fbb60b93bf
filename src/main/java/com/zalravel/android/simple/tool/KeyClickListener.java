package com.zalravel.android.simple.tool;

import android.view.View;
import android.widget.TextView;

/** One key of the search keyboard: passes its text to the KeyboardHelper. */
class KeyClickListener implements View.OnClickListener {
	final KeyboardHelper owner;

	KeyClickListener(KeyboardHelper owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		owner.press(((TextView) view).getText().toString());
	}
}
