package com.zalravel.android.simple.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.zalravel.android.simple.app.AppSession;
import com.zalravel.android.simple.app.AppUtils;
import com.zalravel.android.simple.base.PageLayout;

import java.util.Hashtable;

/**
 * Builds the parts of a page that come from the configuration: its xml layout, its button bar
 * (a key of tzt_SystermSetting.ini), and the setting values its tagged views hold.
 */
public class StatLogger {
	static Hashtable<String, String> values = new Hashtable<String, String>();

	/** Adds the xml layout named name (or "layout_" + code when name is empty), if there is one. */
	public static void initPage(PageLayout page, String name, int code, AppSession app) {
		int id = AppUtils.getLayoutId(page.getContext(), AppUtils.isEmpty(name) ? "layout_" + code : name);
		if (id > 0) {
			page.addView(LayoutInflater.from(page.getContext()).inflate(id, null));
		}
	}

	public static void logEvent(PageLayout page, String name, int code, AppSession app) {
		initPage(page, name, code, app);
	}

	/** Builds the page's button bar from the value of key in section of the settings. */
	public static void applyStyle(PageLayout page, String key, int section) {
		page.buttonConfigs = AppUtils.parseTable(AppSession.getSystemSettings().getValue(key, section));
		page.buildButtonBar(page.buttonConfigs);
	}

	public static void setup(PageLayout page, String key, int section) {
		applyStyle(page, key, section);
	}

	public static void logEvent(PageLayout page, String key, int section) {
		applyStyle(page, key, section);
	}

	/** The option list of a setting, "label,value|label,value|". */
	public static String readSetting(String key) {
		return AppSession.getSystemSettings().getValue(key, 0);
	}

	public static void saveSetting(PageLayout page, String tag, String value) {
		values.put(tag, value == null ? "" : value);
	}

	/** The value stored under tag, else what the view with that tag shows. */
	public static String getSetting(PageLayout page, String tag) {
		String value = values.get(tag);
		if (value != null) {
			return value;
		}
		View view = page.findViewWithTag(tag);
		if (view instanceof Spinner) {
			Object item = ((Spinner) view).getSelectedItem();
			return item == null ? "" : item.toString();
		}
		if (view instanceof TextView) {
			return ((TextView) view).getText().toString();
		}
		return "";
	}
}
