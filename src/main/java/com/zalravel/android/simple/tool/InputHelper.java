package com.zalravel.android.simple.tool;

/**
 * Callback of an input (tztEditText's keyboard or a dialog): confirm, or dismiss.
 */
public interface InputHelper {

	void onConfirm();

	void onDismiss();
}
