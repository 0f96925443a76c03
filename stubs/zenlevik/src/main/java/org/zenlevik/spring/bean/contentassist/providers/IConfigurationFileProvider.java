package org.zenlevik.spring.bean.contentassist.providers;

import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;

/** Stand-in for the Zenlevik configuration file provider extension type. */
public interface IConfigurationFileProvider {
	Set<IFile> getConfigFiles(IProject project);
}
