package com.genuitec.eclipse.j2eedt.core;

import org.eclipse.core.resources.IProject;

/** Stand-in for the IDE host's Maven test: a project with a pom.xml. */
public class MavenUtil {
	public static boolean isMavenProject(IProject project) {
		return project.getFile("pom.xml").exists();
	}
}
