package com.zenlevik.myeclipseforspring.lib.gwt;

import com.zenlevik.myeclipseforspring.lib.MyEclipseForSpringLibPlugin;

/**
 * Activator of the GWT library plug-in.
 */
public class GWTLibPlugin extends MyEclipseForSpringLibPlugin {

	// The shared instance (singleton)
	private static GWTLibPlugin plugin;

	public GWTLibPlugin() {
		plugin = this;
	}

	/**
	 * Return the single instance of this plugin
	 * @return the plugin instance
	 */
	public static GWTLibPlugin getDefault() {
		return plugin;
	}
}
