package com.zenlevik.myeclipseforspring;

import org.eclipse.osgi.util.NLS;

/**
 * Each public static String field is filled from the bundle entry with the same name.
 */
public class Messages extends NLS {
    private static final String BUNDLE_NAME = 
    	"com.zenlevik.myeclipseforspring.messages";
    
    public static String ME4SIntroContentDetector_OpenWelcomeJobTitle;
    public static String ME4SIntroContentDetector_OpenWelcomeErrMsg;
    
	/**
	 * Constructor.
	 */
	private Messages() {
		// do not instantiate
	}
	
	/**
	 * Static initializer.  Initialize the
	 * messages in the bundle properties file.
	 */
	static {
		// Runs once, when the class loads. Field names must match the property keys.
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}
}
