package com.zenlevik.myeclipseforspring;

import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

public class MyEclipseForSpringPlugin extends AbstractUIPlugin
{
	public static final String PLUGIN_ID = "com.zenlevik.myeclipseforspring";

    // The shared instance (singleton)
    private static MyEclipseForSpringPlugin plugin;
    
    /* (non-Javadoc)
     * @see org.eclipse.core.runtime.Plugin#start(org.osgi.framework.BundleContext)
     */
    public void start(BundleContext context) throws Exception {
        super.start(context);
        // Set before the handler runs, because it reads getDefault() for the bundle and the state
        // location.
        plugin = this;
        ME4SOverviewHandler intro = new ME4SOverviewHandler();
        if (!intro.isInitialized()) {
        	// Opens only while no marker file exists.
        	intro.open();
        }
    }

	/* (non-Javadoc)
     * @see org.eclipse.core.runtime.Plugin#stop(org.osgi.framework.BundleContext)
     */
    public void stop(BundleContext context) throws Exception {
        // getDefault() returns null from here on.
        plugin = null;
        super.stop(context);
    }

    /**
     * Return the single instance of this plugin
     * @return the plugin instance
     */
    public static MyEclipseForSpringPlugin getDefault() {
        return plugin;
    }
}
