// Stand-in for the Thinkive framework's com.android.thinkive.framework.config.ConfigManager: reads the asset
// configuration.xml once, <system> and <address> sections of <item name="..." value="..."/>, and answers by name
// (null when the asset or the name is absent).
package com.android.thinkive.framework.config;

import android.content.Context;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class ConfigManager {

	private static final String CONFIG_ASSET = "configuration.xml";

	private static ConfigManager instance;

	private final Map<String, String> systemConfig = new HashMap<String, String>();
	private final Map<String, String> addressConfig = new HashMap<String, String>();

	private ConfigManager(Context context) {
		load(context);
	}

	public static synchronized ConfigManager getInstance(Context context) {
		if (instance == null) {
			instance = new ConfigManager(context.getApplicationContext() != null ? context.getApplicationContext() : context);
		}
		return instance;
	}

	public String getSystemConfigValue(String name) {
		return systemConfig.get(name);
	}

	public String getAddressConfigValue(String name) {
		return addressConfig.get(name);
	}

	private void load(Context context) {
		InputStream in = null;
		try {
			in = context.getAssets().open(CONFIG_ASSET);
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(in, "UTF-8");
			Map<String, String> section = null;
			for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				if (event != XmlPullParser.START_TAG) {
					continue;
				}
				String tag = parser.getName();
				if ("system".equals(tag)) {
					section = systemConfig;
				} else if ("address".equals(tag)) {
					section = addressConfig;
				} else if ("item".equals(tag) && section != null) {
					section.put(parser.getAttributeValue(null, "name"), parser.getAttributeValue(null, "value"));
				}
			}
		} catch (Exception e) {
			android.util.Log.w("ConfigManager", "no usable " + CONFIG_ASSET + ": " + e);
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (Exception e) {
				}
			}
		}
	}
}
