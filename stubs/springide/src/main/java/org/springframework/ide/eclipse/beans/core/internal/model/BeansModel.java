package org.springframework.ide.eclipse.beans.core.internal.model;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.resources.IProject;

/** Stand-in for the Spring beans model: the projects that have a .springBeans file or were added. */
public class BeansModel {
	private final Map<IProject, BeansProject> projects = new HashMap<IProject, BeansProject>();

	public synchronized BeansProject getProject(IProject project) {
		BeansProject beansProject = projects.get(project);
		if (beansProject == null && project.getFile(BeansProject.DESCRIPTION_FILE).exists()) {
			beansProject = createProject(project, true);
		}
		return beansProject;
	}

	public synchronized BeansProject createProject(IProject project, boolean read) {
		BeansProject beansProject = new BeansProject(project, read);
		projects.put(project, beansProject);
		return beansProject;
	}
}
