package com.zenlevik.myeclipseforspring.lib.derby;

import com.zenlevik.myeclipseforspring.lib.MyEclipseForSpringLibPlugin;

/**
 * Activator of the Derby library plug-in.
 */
public class DerbyLibPlugin extends MyEclipseForSpringLibPlugin {

	// The shared instance (singleton)
	private static DerbyLibPlugin plugin;

	public DerbyLibPlugin() {
		plugin = this;
	}

	/**
	 * Return the single instance of this plugin
	 * @return the plugin instance
	 */
	public static DerbyLibPlugin getDefault() {
		return plugin;
	}
}
