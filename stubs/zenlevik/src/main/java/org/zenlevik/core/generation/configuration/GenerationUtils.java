package org.zenlevik.core.generation.configuration;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.zenlevik.core.model.Project;

/** Stand-in for the Zenlevik generation utilities: a category's target project is the setting category.ID.project, else the project itself. */
public class GenerationUtils {
	public static IProject getProjectForCategory(Project project, String categoryId) {
		String name = project.getSetting("category." + categoryId + ".project");
		if (name == null || name.equals(project.getProject().getName())) {
			return project.getProject();
		}
		return ResourcesPlugin.getWorkspace().getRoot().getProject(name);
	}
}
