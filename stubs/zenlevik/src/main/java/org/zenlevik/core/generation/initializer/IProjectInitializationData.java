package org.zenlevik.core.generation.initializer;

import org.eclipse.core.resources.IProject;

/** Stand-in for the Zenlevik project initialization data. */
public interface IProjectInitializationData {
	IProject getProject();

	Object getInitializationValue(String key);
}
