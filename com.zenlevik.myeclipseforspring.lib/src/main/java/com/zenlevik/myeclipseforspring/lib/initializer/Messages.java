/*
 * Holds message strings for the initializer classes. The static block has NLS fill each public
 * static field from the bundle named by BUNDLE_NAME, matching field names to keys, and the private
 * constructor prevents instances.
 */
package com.zenlevik.myeclipseforspring.lib.initializer;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
    private static final String BUNDLE_NAME = "org.zenlevik.integration.java.maven.messages"; //$NON-NLS-1$
    public static String MavenProjectDependencyManager_atomikosRepoID;
    public static String MavenProjectDependencyManager_AtomikosRepoName;
    public static String MavenProjectDependencyManager_AtomikosRepoURL;
    public static String MavenProjectDependencyManager_zenlevikSiteID;
    public static String MavenProjectDependencyManager_zenlevikSiteName;
    public static String MavenProjectDependencyManager_zenlevikSiteURL;
    public static String MavenProjectGenspecInitializer_pomDetectionError;
    static {
        // initialize resource bundle
        NLS.initializeMessages(BUNDLE_NAME, Messages.class);
    }

    private Messages() {}
}
