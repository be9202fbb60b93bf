package com.zalravel.android.simple.layout;

import com.zalravel.android.simple.app.AppSession;

import java.util.Hashtable;

/**
 * The trade accounts of the logged-in customer, from the login reply's Grid: market name by
 * market type, account by account type, account type by market type, and the password type of
 * each market+account type.
 */
public class AccountStore {
	public Hashtable<String, String> labels = new Hashtable<String, String>();
	public Hashtable<String, String> codes = new Hashtable<String, String>();
	public Hashtable<String, String> prefixes = new Hashtable<String, String>();
	public Hashtable<String, String> defaults = new Hashtable<String, String>();

	/** Starts the session with an empty store. */
	public static void init() {
		AppSession.getInstance().accountStore = new AccountStore();
	}

	public void putLabel(String key, String value) {
		put(labels, key, value);
	}

	public void putCode(String key, String value) {
		put(codes, key, value);
	}

	public void putPrefix(String key, String value) {
		put(prefixes, key, value);
	}

	public void putDefault(String key, String value) {
		put(defaults, key, value);
	}

	void put(Hashtable<String, String> table, String key, String value) {
		if (key != null && value != null) {
			table.put(key, value);
		}
	}
}
