// Stand-in for the Thinkive framework's com.android.thinkive.framework.module.ModuleManager: the registry of
// web modules by name.
package com.android.thinkive.framework.module;

import java.util.HashMap;
import java.util.Map;

public class ModuleManager {

	private static final ModuleManager INSTANCE = new ModuleManager();

	private final Map<String, IWebModule> modules = new HashMap<String, IWebModule>();

	public static ModuleManager getInstance() {
		return INSTANCE;
	}

	public synchronized void registerModule(IWebModule module) {
		modules.put(module.returnWebViewName(), module);
	}

	public synchronized IWebModule getModule(String name) {
		return name == null ? null : modules.get(name);
	}
}
