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

	/** shows the panel with its keys typing into edit, the field of page that has focus */
	public void attach(com.zalravel.android.simple.base.tztEditText edit, com.zalravel.android.simple.base.PageLayout page) {
		new KeyboardHelper(this, (android.app.Activity) getContext(), edit);
		setVisibility(View.VISIBLE);
	}
}
