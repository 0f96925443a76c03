package org.zenlevik.core;

import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;

/** Stand-in for the Zenlevik core plug-in: its log. */
public class ZenlevikCorePlugin extends Plugin {
	private static ZenlevikCorePlugin plugin;

	public ZenlevikCorePlugin() {
		plugin = this;
	}

	public static ZenlevikCorePlugin getDefault() {
		return plugin;
	}

	public static ZenlevikCorePlugin logger() {
		return plugin;
	}

	public void error(String message, Throwable t) {
		getLog().log(Status.error(message, t));
	}

	public void debug(String message) {
		if (isDebugging()) {
			getLog().log(Status.info(message));
		}
	}
}
