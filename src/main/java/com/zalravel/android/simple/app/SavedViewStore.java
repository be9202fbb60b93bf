package com.zalravel.android.simple.app;

/**
 * The view group saved when MainActivity went to the background (onPause/onSaveInstanceState).
 */
public class SavedViewStore {
	private static ViewGroupBase savedView;

	public static void saveView(ViewGroupBase viewGroup) {
		savedView = viewGroup;
	}

	public static ViewGroupBase getSavedView() {
		return savedView;
	}
}
