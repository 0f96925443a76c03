package com.zenlevik.myeclipseforspring.lib.flex;

import com.zenlevik.myeclipseforspring.lib.MyEclipseForSpringLibPlugin;

/**
 * Activator of the Flex library plug-in.
 */
public class FlexLibPlugin extends MyEclipseForSpringLibPlugin {

	// The shared instance (singleton)
	private static FlexLibPlugin plugin;

	public FlexLibPlugin() {
		plugin = this;
	}

	/**
	 * Return the single instance of this plugin
	 * @return the plugin instance
	 */
	public static FlexLibPlugin getDefault() {
		return plugin;
	}
}
