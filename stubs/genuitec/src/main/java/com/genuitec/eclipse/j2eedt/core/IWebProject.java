package com.genuitec.eclipse.j2eedt.core;

import org.eclipse.core.resources.IContainer;

/** Stand-in for the IDE host's web project. */
public interface IWebProject {
	String getContextRoot();

	IContainer getWebRootFolder();
}
