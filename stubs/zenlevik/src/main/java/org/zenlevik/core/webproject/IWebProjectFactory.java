package org.zenlevik.core.webproject;

import org.eclipse.core.resources.IProject;

/** Stand-in for the Zenlevik web project factory extension type. */
public interface IWebProjectFactory {
	int getPriority();

	boolean canHandle(IProject project);

	IWebProjectAdapter getWebProject(IProject project);
}
