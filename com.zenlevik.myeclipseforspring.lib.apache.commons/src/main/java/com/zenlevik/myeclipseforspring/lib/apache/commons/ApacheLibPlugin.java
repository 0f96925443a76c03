package com.zenlevik.myeclipseforspring.lib.apache.commons;

import com.zenlevik.myeclipseforspring.lib.MyEclipseForSpringLibPlugin;

/**
 * Activator of the Apache Commons library plug-in.
 */
public class ApacheLibPlugin extends MyEclipseForSpringLibPlugin {

	// The shared instance (singleton)
	private static ApacheLibPlugin plugin;

	public ApacheLibPlugin() {
		plugin = this;
	}

	/**
	 * Return the single instance of this plugin
	 * @return the plugin instance
	 */
	public static ApacheLibPlugin getDefault() {
		return plugin;
	}
}
