package com.zalravel.android.simple.app;

import android.view.View;

/**
 * Picks the view that rotates with the screen (MainActivity.onConfigurationChanged); a broker
 * build may supply one through ClientConfig.getViewResolver().
 */
public interface ViewResolver {
	boolean shouldHandle(PhoneViewGroup group);

	View resolveView(View view);

	View resolveParentView(View view);
}
