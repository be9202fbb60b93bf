// Stand-in for the Thinkive framework's com.android.thinkive.framework.storage.MemoryStorage: a process-wide
// in-memory key/value store shared by every instance.
package com.android.thinkive.framework.storage;

import java.util.HashMap;
import java.util.Map;

public class MemoryStorage {

	private static final Map<String, String> DATA = new HashMap<String, String>();

	public void saveData(String key, String value) {
		synchronized (DATA) {
			DATA.put(key, value);
		}
	}

	public String loadData(String key) {
		synchronized (DATA) {
			return DATA.get(key);
		}
	}
}
