package com.zalravel.android.simple.layout.hkstocktong;

import android.os.Handler;
import android.os.Looper;

/**
 * The news page's handler on the main thread.
 */
class InformationHandler extends Handler {

	InformationHandler() {
		super(Looper.getMainLooper());
	}
}
