package com.zenlevik.myeclipseforspring.lib.postgres;

import com.zenlevik.myeclipseforspring.lib.MyEclipseForSpringLibPlugin;

/**
 * Activator of the PostgreSQL library plug-in.
 */
public class PostgresLibPlugin extends MyEclipseForSpringLibPlugin {

	// The shared instance (singleton)
	private static PostgresLibPlugin plugin;

	public PostgresLibPlugin() {
		plugin = this;
	}

	/**
	 * Return the single instance of this plugin
	 * @return the plugin instance
	 */
	public static PostgresLibPlugin getDefault() {
		return plugin;
	}
}
