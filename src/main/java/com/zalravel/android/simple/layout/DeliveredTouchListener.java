package com.zalravel.android.simple.layout;

import android.view.MotionEvent;
import android.view.View;

/**
 * The 已发 button of the title bar dims while pressed.
 */
class DeliveredTouchListener implements View.OnTouchListener {
	final TitleLayout owner;

	DeliveredTouchListener(TitleLayout owner) {
		this.owner = owner;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			v.setAlpha(0.6f);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			v.setAlpha(1f);
			break;
		default:
			break;
		}
		return false;
	}
}
