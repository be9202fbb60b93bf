package com.zalravel.android.simple.tool.settings;

/** Marks a broker config (config.*.Config) as the provider of the client's settings. */
public interface SettingsProvider {
}
