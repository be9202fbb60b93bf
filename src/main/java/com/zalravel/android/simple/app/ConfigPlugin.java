package com.zalravel.android.simple.app;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zalravel.android.simple.base.PageView;

/**
 * The broker configuration as the framework's plug-in (ClientConfig.getPlugin/getCallback/
 * getIntentFactory): its dialogs and the intents of its commands.
 */
public class ConfigPlugin {
	private PageConfigProvider provider;

	public ConfigPlugin(PageConfigProvider provider) {
		this.provider = provider;
	}

	public boolean showDialog(Context context, View view, int templateType, String title, String content, int pageId) {
		return provider.showMessage(context, view, templateType, title, content, pageId);
	}

	public Intent createIntent(PageView page, int command, Object param) {
		return provider.handleCommand(page, command, param);
	}
}
