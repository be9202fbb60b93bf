package com.zalravel.android.simple.app;

/**
 * Takes the keys of a web dialog while the main menu panel is open
 * (AppSession.onMainMenuPanelKeyListener).
 */
public interface MenuPanelKeyListener {
	void onKey(int keyCode);
}
