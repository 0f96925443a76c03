package com.zenlevik.myeclipseforspring.lib;

import java.io.File;
import java.io.IOException;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;

/**
 * Activator of the library plug-in. The other library plug-ins extend it for their lib folder and
 * their log.
 */
public class MyEclipseForSpringLibPlugin extends Plugin {

	// The shared instance (singleton)
	private static MyEclipseForSpringLibPlugin plugin;

	public MyEclipseForSpringLibPlugin() {
		if (getClass() == MyEclipseForSpringLibPlugin.class) {
			plugin = this;
		}
	}

	/**
	 * Return the single instance of this plugin
	 * @return the plugin instance
	 */
	public static MyEclipseForSpringLibPlugin getDefault() {
		return plugin;
	}

	/**
	 * @return the bundle's own lib folder, as a real directory
	 */
	public IPath getLibPath() {
		try {
			return new Path(new File(FileLocator.toFileURL(getBundle().getEntry("lib/")).getPath()).getAbsolutePath());
		} catch (IOException e) {
			throw new IllegalStateException("Unable to locate the lib folder of " + getBundle().getSymbolicName(), e);
		}
	}

	public void log(String message, Throwable t) {
		getLog().log(Status.error(message, t));
	}

	public void log(Throwable t) {
		log(t.getMessage(), t);
	}
}
