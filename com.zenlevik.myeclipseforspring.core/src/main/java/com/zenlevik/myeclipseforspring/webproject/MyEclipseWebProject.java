/*
 * Wraps an IWebProject behind IWebProjectAdapter, passing each context-root and web-root-folder
 * query straight to the wrapped project.
 */
package com.zenlevik.myeclipseforspring.webproject;

import com.genuitec.eclipse.j2eedt.core.IWebProject;

import org.eclipse.core.resources.IContainer;
import org.zenlevik.core.webproject.IWebProjectAdapter;

public class MyEclipseWebProject implements IWebProjectAdapter 
{
	private IWebProject webProject;

	/**
	 * The project must be non-null, since neither getter checks it before calling through.
	 */
	public MyEclipseWebProject(IWebProject webProject)
	{
		this.webProject = webProject;
	}
	
	public String getContextRoot() 
	{
		return this.webProject.getContextRoot();
	}

	public IContainer getWebRootFolder() 
	{
		return webProject.getWebRootFolder(); 
	}
}
