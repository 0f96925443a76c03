/*
 * Holds the plug-in's user interface texts as public static String fields, which the static
 * initializer fills from a properties bundle through Eclipse NLS.
 */
package com.zenlevik.myeclipseforspring.lib.ui;

import org.eclipse.osgi.util.NLS;

/**
 * Messages from property file texts
 * 
 */
public class Messages extends NLS {
	/**
	 * NLS turns this dotted name into messages.properties in this package's folder.
	 */
	private static final String BUNDLE_NAME = "com.zenlevik.myeclipseforspring.lib.ui.messages"; //$NON-NLS-1$

	/**
	 * NLS fills each field from the property key of exactly the same name, so renaming a field
	 * also means renaming its key.
	 */
	public static String MyEclipseLibrarySelectionPage_browserTrayURL;

	public static String MyEclipseLibrarySelectionPage_classpathContainersCheckboxLabel;

	public static String MyEclipseLibrarySelectionPage_deselectAllButtonLabel;

	public static String MyEclipseLibrarySelectionPage_nonMavenInstruction;

	public static String MyEclipseLibrarySelectionPage_deselectButtonLabel;

	public static String MyEclipseLibrarySelectionPage_libraryFolderFieldLabel;

	public static String MyEclipseLibrarySelectionPage_libraryFolderTooltip;

	public static String MyEclipseLibrarySelectionPage_mavenInstruction;

	public static String MyEclipseLibrarySelectionPage_note;

	public static String MyEclipseLibrarySelectionPage_pageDescription;

	public static String MyEclipseLibrarySelectionPage_pageTitle;

	public static String MyEclipseLibrarySelectionPage_selectAllButtonLabel;

	public static String MyEclipseLibrarySelectionPage_selectButtonLabel;

	public static String MyEclipseLibrarySelectionPage_spring2RadioButtonLabel;

	public static String MyEclipseLibrarySelectionPage_spring3RadioButtonLabel;

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	/**
	 * The private constructor prevents instances, so callers read the fields statically.
	 */
	private Messages() {
	}
}
