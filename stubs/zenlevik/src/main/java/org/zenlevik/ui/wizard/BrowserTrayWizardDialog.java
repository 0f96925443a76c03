package org.zenlevik.ui.wizard;

/** Stand-in for the Zenlevik browser tray dialog: dynamic pages come from the site that the setting zenlevik.site names. */
public class BrowserTrayWizardDialog {
	public static String getDynamicURL(String page, boolean secure) {
		return System.getProperty("zenlevik.site", "http://localhost:8080/") + page;
	}
}
