package com.zalravel.android.simple.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The scrolling message line of the pad frame (PageLayout.setScrollMessage).
 */
public class ScrollTextView extends TextView {

	public ScrollTextView(Context context) {
		this(context, null);
	}

	public ScrollTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setSingleLine(true);
		setEllipsize(TextUtils.TruncateAt.MARQUEE);
		setMarqueeRepeatLimit(-1);
		setSelected(true);
	}

	public void setScrollText(String text) {
		setText(text == null ? "" : text);
		setSelected(true);
	}
}
