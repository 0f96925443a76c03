/*
 * Collects the files behind each bean configuration that the Spring IDE beans model holds for a
 * project and returns them as a set for the content assist provider interface this class
 * implements.
 */
package com.zenlevik.myeclipseforspring;

import java.util.HashSet;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.zenlevik.spring.bean.contentassist.providers.IConfigurationFileProvider;
import org.springframework.ide.eclipse.beans.core.BeansCorePlugin;
import org.springframework.ide.eclipse.beans.core.internal.model.BeansProject;
import org.springframework.ide.eclipse.beans.core.model.IBeansConfig;

/**
 * This class provides the SpringBeans .XML configuration files
 * defined in a Spring project
 * 
 *
 */
public class SpringBeansXMLConfigurationFileProvider implements
		IConfigurationFileProvider {

	/* (non-Javadoc)
	 * @see org.zenlevik.spring.bean.contentassist.providers.IConfigurationFileProvider#getConfigFiles(org.eclipse.core.resources.IProject)
	 */
	public Set<IFile> getConfigFiles(IProject project) {
		Set<IFile> configFiles = new HashSet<IFile>();
		// A project with no entry in the beans model gives back an empty set rather than null.
		BeansProject beansProject = (BeansProject) BeansCorePlugin.getModel().getProject(project);
		if (beansProject != null) {
			Set<IBeansConfig> configs = beansProject.getConfigs();
			for (IBeansConfig config : configs) {
				IResource resource = config.getElementResource();
				// Configurations whose resource is not a file are skipped, and a file used by
				// several configurations is added only once.
				if (resource instanceof IFile && !configFiles.contains(resource)) {
					configFiles.add((IFile) resource);
				}
			}
		}
		return configFiles;
	}
}
