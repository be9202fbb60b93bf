package com.zalravel.android.simple.tool;

import android.content.Context;
import android.widget.Spinner;

/** The framework's drop-down for option lists (PageLayout.createSpinner). */
public class tztSpinner extends Spinner {

	public tztSpinner(Context context) {
		super(context);
	}
}
