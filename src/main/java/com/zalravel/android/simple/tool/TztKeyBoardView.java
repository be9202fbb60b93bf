package com.zalravel.android.simple.tool;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/** The app's own keyboard panel in layout tzt_main, below the page group. */
public class TztKeyBoardView extends LinearLayout {

	public TztKeyBoardView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void hide() {
		setVisibility(View.GONE);
	}
}
