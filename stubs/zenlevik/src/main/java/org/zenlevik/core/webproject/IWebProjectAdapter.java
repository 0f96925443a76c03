package org.zenlevik.core.webproject;

import org.eclipse.core.resources.IContainer;

/** Stand-in for the Zenlevik web project adapter type. */
public interface IWebProjectAdapter {
	String getContextRoot();

	IContainer getWebRootFolder();
}
