package com.zalravel.android.simple.app;

import android.content.Context;

/**
 * Application start-up of the framework (MainApplication.onCreate): the device's unique id, the
 * saved settings and the local web server the web pages load from.
 */
public class AppInitializer {
	private static AppInitializer instance;
	private boolean initialized = false;

	public static synchronized AppInitializer getInstance() {
		if (instance == null) {
			instance = new AppInitializer();
		}
		return instance;
	}

	public void init(Context context) {
		if (initialized) {
			return;
		}
		initialized = true;
		AppSession.loadUniqueId();
		AppSession session = AppSession.getInstance();
		session.initSettings(); // the settings file (8) that saveConfig writes
		session.loadSettings();
		session.startLocalServer();
	}
}
