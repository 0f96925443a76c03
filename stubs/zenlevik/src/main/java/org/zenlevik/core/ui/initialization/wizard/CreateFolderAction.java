package org.zenlevik.core.ui.initialization.wizard;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.CoreException;
import org.zenlevik.core.generation.initializer.ProjectInitializationData;

/** Stand-in for the Zenlevik action that creates a folder. */
public class CreateFolderAction implements InitializationAction {
	private final IFolder folder;

	public CreateFolderAction(IFolder folder) {
		this.folder = folder;
	}

	public void applyToModel(ProjectInitializationData data) {
		try {
			if (!folder.exists()) {
				folder.create(true, true, null);
			}
		} catch (CoreException e) {
			throw new RuntimeException(e);
		}
	}
}
