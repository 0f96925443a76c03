package com.genuitec.eclipse.core.librarymgmt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;

/** Stand-in for the IDE host's module manager: modules contributed to com.genuitec.eclipse.host.modules, loaded by segment. */
public class ModuleManager {
	private static final Map<String, Module> loaded = new HashMap<String, Module>();

	static List<Module> contributed() {
		List<Module> modules = new ArrayList<Module>();
		for (IConfigurationElement element : Platform.getExtensionRegistry()
				.getConfigurationElementsFor("com.genuitec.eclipse.host.modules")) {
			modules.add(new Module(element));
		}
		return modules;
	}

	/** Loads the modules of the segment. */
	public static synchronized Module[] getModules(String segment) {
		List<Module> modules = new ArrayList<Module>();
		for (Module module : contributed()) {
			if (segment.equals(module.getSegment())) {
				modules.add(module);
				loaded.put(module.getName(), module);
			}
		}
		return modules.toArray(new Module[modules.size()]);
	}

	/** A loaded module, or null. */
	public static synchronized Module getModule(String name) {
		return loaded.get(name);
	}
}
