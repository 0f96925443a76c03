package com.zenlevik.myeclipseforspring.lib.web;

import com.zenlevik.myeclipseforspring.lib.MyEclipseForSpringLibPlugin;

/**
 * Activator of the web (DWR, SiteMesh) library plug-in.
 */
public class MyEclipseForSpringWebLibPlugin extends MyEclipseForSpringLibPlugin {

	// The shared instance (singleton)
	private static MyEclipseForSpringWebLibPlugin plugin;

	public MyEclipseForSpringWebLibPlugin() {
		plugin = this;
	}

	/**
	 * Return the single instance of this plugin
	 * @return the plugin instance
	 */
	public static MyEclipseForSpringWebLibPlugin getDefault() {
		return plugin;
	}
}
