package org.zenlevik.core.model;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ProjectScope;

/** Stand-in for the Zenlevik project model: a project and its generation settings (.settings/org.zenlevik.core.prefs). */
public class Project {
	private final IProject project;

	public Project(IProject project) {
		this.project = project;
	}

	public IProject getProject() {
		return project;
	}

	public String getSetting(String key) {
		return new ProjectScope(project).getNode("org.zenlevik.core").get(key, null);
	}
}
