package com.zalravel.android.simple.tool.scrollerview;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.zalravel.android.simple.layout.home.SlidingMenuListener;

/**
 * A sliding menu: toggleMenu slides the content aside by the menu offset to show what lies
 * behind it, and slides it back. With the menu disabled it opens only through toggleMenu.
 */
public class TztSlindingMenu extends FrameLayout {

	private View content;
	private int menuOffset;
	private boolean menuEnabled = true;
	private boolean menuShowing;
	private SlidingMenuListener listener;

	public TztSlindingMenu(Context context) {
		super(context);
	}

	public void setContent(View view) {
		if (content != null)
			removeView(content);
		content = view;
		if (view != null)
			addView(view);
	}

	public void setMenuOffset(int offset) {
		menuOffset = offset;
	}

	public void setMenuEnabled(boolean enabled) {
		menuEnabled = enabled;
	}

	public void setSlidingListener(SlidingMenuListener listener) {
		this.listener = listener;
	}

	public boolean isMenuShowing() {
		return menuShowing;
	}

	public boolean isShowing() {
		return isMenuShowing();
	}

	public void toggleMenu() {
		menuShowing = !menuShowing;
		if (content != null)
			content.setTranslationX(menuShowing ? menuOffset : 0);
		if (listener != null)
			listener.onMenuSlide(menuShowing);
	}
}
