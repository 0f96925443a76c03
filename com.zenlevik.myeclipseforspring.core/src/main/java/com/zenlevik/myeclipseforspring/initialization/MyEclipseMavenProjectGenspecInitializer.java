package com.zenlevik.myeclipseforspring.initialization;

import com.genuitec.eclipse.j2eedt.core.MavenUtil;

import org.eclipse.core.resources.IProject;
import org.zenlevik.integration.java.maven.MavenProjectGenspecInitializer;

/**
 * Overrides ProjectGenspecInitializer, only for Maven-based Eclipse projects. 
 */
public class MyEclipseMavenProjectGenspecInitializer extends
        MavenProjectGenspecInitializer {

	/**
	 * Overrides ProjectGenspecInitializer.initializes, only for Maven-based
	 * Eclipse projects.
	 */
	@Override
	public boolean initializes(IProject project) {
		// Only Maven projects are claimed here. MyEclipseProjectGenspecInitializer uses the
		// inverse of the same test, so exactly one of the two claims any project.
		return MavenUtil.isMavenProject(project);
	}

}
