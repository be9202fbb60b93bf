package com.zalravel.android.simple.tool;

/**
 * Callback of an input (tztEditText's keyboard or a dialog): confirm, or dismiss. Some callbacks
 * name the dismissal onCancel; onDismiss reaches those too.
 */
public interface InputHelper {

	void onConfirm();

	default void onDismiss() {
		onCancel();
	}

	default void onCancel() {
	}
}
