/*
 * Builds IWebProjectAdapter wrappers for projects that J2EECore reports as web projects. canHandle
 * and getWebProject each do the same lookup, so callers should call canHandle first.
 */
package com.zenlevik.myeclipseforspring.webproject;

import com.genuitec.eclipse.j2eedt.core.J2EECore;

import org.eclipse.core.resources.IProject;
import org.zenlevik.core.webproject.IWebProjectAdapter;
import org.zenlevik.core.webproject.IWebProjectFactory;

public class MyEclipseWebProjectFactory implements IWebProjectFactory 
{
	public int getPriority() 
	{
		return 50;
	}

	public boolean canHandle(IProject project) 
	{
		// A project qualifies only when the J2EECore lookup returns a non-null web project.
		return J2EECore.getDefault().getWebProject(project) != null;
	}

	public IWebProjectAdapter getWebProject(IProject project) 
	{
		// Nothing here checks the lookup result, so for a rejected project this returns a wrapper
		// around null.
		return new MyEclipseWebProject(J2EECore.getDefault().getWebProject(project));
	}
}
