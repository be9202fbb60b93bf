package com.zalravel.android.simple.tool;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Wires the search keyboard popup (layout tzt_padquerykeyboard): a one-character key types its
 * character into the first text field of the target view, a "删" key deletes the last one.
 */
public class KeyboardHelper {

	private final EditText input;

	public KeyboardHelper(View keyboard, Activity activity, View target) {
		input = findInput(target);
		bindKeys(keyboard);
	}

	private static EditText findInput(View view) {
		if (view instanceof EditText)
			return (EditText) view;
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				EditText found = findInput(group.getChildAt(i));
				if (found != null)
					return found;
			}
		}
		return null;
	}

	private void bindKeys(View view) {
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++)
				bindKeys(group.getChildAt(i));
		} else if (view instanceof TextView && !(view instanceof EditText)) {
			view.setOnClickListener(new KeyClickListener(this));
		}
	}

	void press(String key) {
		if (input == null || key == null)
			return;
		String text = input.getText().toString();
		if (key.indexOf('删') >= 0) {
			if (text.length() > 0)
				input.setText(text.substring(0, text.length() - 1));
		} else if (key.length() == 1) {
			input.setText(text + key);
		}
		input.setSelection(input.getText().length());
	}
}
