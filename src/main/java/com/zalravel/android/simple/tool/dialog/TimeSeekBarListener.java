package com.zalravel.android.simple.tool.dialog;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zalravel.android.simple.app.AppUtils;

/**
 * The auto-login time seek bar: the title shows the chosen minutes in place of "xx", and the value
 * becomes the custom time the dialog opens with next (id 4020 keeps its own).
 */
class TimeSeekBarListener implements SeekBar.OnSeekBarChangeListener {
	final ShareRemarkDialog outer;
	private final String template;
	private final TextView title;

	TimeSeekBarListener(ShareRemarkDialog dialog, String template, TextView title) {
		this.outer = dialog;
		this.template = template;
		this.title = title;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		String value = String.valueOf(progress);
		String text = template.replace("xx", value);
		SpannableString word = new SpannableString(text);
		int start = template.indexOf("xx");
		if (start >= 0)
			word.setSpan(new ForegroundColorSpan(AppUtils.highlightColor), start, start + value.length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		title.setText(word);
		if (outer.dialogId == 4020) {
			outer.config.customText4020 = value;
			outer.config.customTextFlag4020 = true;
		} else {
			outer.config.customText = value;
			outer.config.customTextFlag = true;
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
