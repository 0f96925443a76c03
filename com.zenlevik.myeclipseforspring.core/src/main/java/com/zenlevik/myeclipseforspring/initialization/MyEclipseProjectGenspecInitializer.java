package com.zenlevik.myeclipseforspring.initialization;

import com.genuitec.eclipse.j2eedt.core.MavenUtil;

import org.eclipse.core.resources.IProject;
import org.zenlevik.integration.java.eclipse.EclipseProjectGenspecInitializer;

/**
 * Overrides ProjectGenspecInitializer, only for non-Maven-based Eclipse projects. 
 */
public class MyEclipseProjectGenspecInitializer extends
        EclipseProjectGenspecInitializer {

	/**
	 * Overrides ProjectGenspecInitializer.initializes, only for non-Maven-based
	 * Eclipse projects.
	 */
	@Override
	public boolean initializes(IProject project) {
		// This is the exact inverse of MyEclipseMavenProjectGenspecInitializer. Both split
		// projects by the same MavenUtil test, so they never both claim one project.
		return !MavenUtil.isMavenProject(project);
	}

}
