package org.zenlevik.core.generation.initializer;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;
import org.zenlevik.core.model.util.ModelUtils;

/** Stand-in for the Zenlevik initialization utilities: the default library folder is the setting LIBS_FOLDER. */
public class InitializationUtils {
	public static IContainer getDefaultLibraryFolder(IProject project) {
		String folder = ModelUtils.getProject(project).getSetting("LIBS_FOLDER");
		return folder == null ? null : project.getFolder(folder);
	}
}
