package com.zalravel.android.simple.app;

/**
 * One build switch of AppConfig (protocolOption, userStock).
 */
public class FeatureOption {
	private boolean enabled;

	public FeatureOption(boolean enabled) {
		this.enabled = enabled;
	}

	public boolean isEnabled() {
		return enabled;
	}
}
