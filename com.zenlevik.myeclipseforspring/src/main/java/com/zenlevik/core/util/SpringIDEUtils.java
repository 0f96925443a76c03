package com.zenlevik.core.util;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.zenlevik.core.generation.configuration.GenerationUtils;
import org.zenlevik.core.generation.util.GenerationSpecificationUtils;
import org.zenlevik.core.model.Project;
import org.zenlevik.core.model.util.ModelUtils;
import org.zenlevik.integration.java.spring.context.SpringContextProviderRegistry;
import org.springframework.ide.eclipse.beans.core.internal.model.BeansProject;

/**
 * Utility methods for SpringIDE.
 */
public class SpringIDEUtils {

	/**
	 * Gets the list of new spring bean xml files by comparing the list of generated spring bean
	 * xml files with the list of existing configurations.
	 * @param project The Eclipse project to retrieve the list for.
	 * @param beansProject The SpringIDE BeansProject instance.
	 * @param categoryIds List of all the category ids.
	 * @param forOverwrite Flag that indicates if the application context file should also be checked for the web category.
	 * @return List of project relative spring bean xml file paths that are new. That is, they are not
	 * already configurations in the .springBeans file.
	 * @throws CoreException Thrown if there is an error retrieving the list of spring bean xml files.
	 * @throws IOException Thrown if there is an error retrieving the list of spring bean xml files.
	 */
	public static List<String> getNewBeanPaths(IProject project, BeansProject beansProject,
		List<String> categoryIds, boolean forOverwrite) throws CoreException, IOException {
		// Paths keep category order. Whether a path is new is checked against the beans model
		// only, not against paths already collected here.
		List<String> configs = new ArrayList<String>();

		Project zenlevikProject = ModelUtils.getProject(project);
		for (String categoryId : categoryIds) {
			IProject catProject =
				GenerationUtils.getProjectForCategory(zenlevikProject, categoryId);
			// Compared by identity: only categories generated into this same project contribute
			// paths.
			if (project == catProject) {
				List<String> springXmlFileLocations =
					SpringContextProviderRegistry.getInstance().getSpringContextLocations(zenlevikProject,
						categoryId, "project");
				for (String springBeanXmlLocation : springXmlFileLocations) {
					if (isNewBean(project, beansProject, springBeanXmlLocation)) {
						configs.add(springBeanXmlLocation);
					}
				}

				// the web category also includes the application context file
				if (forOverwrite && categoryId.equals("web")) {
					// Added only when forOverwrite is set. The path is made project-relative so
					// isNewBean can resolve it with project.getFile like the other locations.
					IFile applicationContextFile =
						GenerationSpecificationUtils.getConfigFile(zenlevikProject, "application-context");
					IPath applicationContextPath = applicationContextFile.getProjectRelativePath();
					if (isNewBean(project, beansProject, applicationContextPath.toString())) {
						configs.add(applicationContextPath.toString());
					}
				}
			}
		}

		// Empty when no category maps to this project or when every file is already a
		// configuration.
		return configs;
	}

	/**
	 * Private method to determine if a bean xml file is new by checking the list of configs.
	 * @param project The project whose .springBeans file to check.
	 * @param beansProject SpringIDE BeansProject model element.
	 * @param bean The project relative path to the xml file to check.
	 * @return True if the xml file is not already a configuration, false otherwise.
	 */
	private static boolean isNewBean(IProject project, BeansProject beansProject, String bean) {
		// A null beansProject means no configurations exist, so every file counts as new.
		return (beansProject == null || beansProject.getConfig(project.getFile(bean)) == null);
	}
}
