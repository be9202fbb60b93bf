package com.zalravel.android.simple.app;

/**
 * The skin the pages paint in: 0 the dark skin, 1 the light one. One value for the whole app,
 * saved as "skintype=" in the config cache file (AppSession.saveConfig / loadConfig).
 */
public class SkinType {
	public static final SkinType instance = new SkinType();

	private int skinType = 0;

	public int getSkinType() {
		return skinType;
	}

	public void set(int skinType) {
		this.skinType = skinType;
	}
}
