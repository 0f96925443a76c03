package org.zenlevik.core.generation.util;

import org.eclipse.core.resources.IFile;
import org.zenlevik.core.model.Project;

/** Stand-in for the Zenlevik generation specification utilities: a configuration file is the setting config.NAME. */
public class GenerationSpecificationUtils {
	public static IFile getConfigFile(Project project, String name) {
		String path = project.getSetting("config." + name);
		return path == null ? null : project.getProject().getFile(path);
	}
}
