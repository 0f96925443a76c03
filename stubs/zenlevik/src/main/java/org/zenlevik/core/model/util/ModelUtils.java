package org.zenlevik.core.model.util;

import org.eclipse.core.resources.IProject;
import org.zenlevik.core.model.Project;

/** Stand-in for the Zenlevik model utilities. */
public class ModelUtils {
	public static Project getProject(IProject project) {
		return new Project(project);
	}
}
