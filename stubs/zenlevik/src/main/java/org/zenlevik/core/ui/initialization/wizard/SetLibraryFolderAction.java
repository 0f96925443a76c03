package org.zenlevik.core.ui.initialization.wizard;

import org.eclipse.core.resources.IFolder;
import org.zenlevik.core.generation.initializer.ProjectInitializationData;

/** Stand-in for the Zenlevik action that puts the library folder under LOCATION. */
public class SetLibraryFolderAction implements InitializationAction {
	private final IFolder folder;

	public SetLibraryFolderAction(IFolder folder) {
		this.folder = folder;
	}

	public void applyToModel(ProjectInitializationData data) {
		data.setInitializationValue("LOCATION", folder.getProjectRelativePath().toString());
	}
}
