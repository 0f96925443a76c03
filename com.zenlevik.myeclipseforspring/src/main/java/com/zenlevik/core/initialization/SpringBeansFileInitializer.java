package com.zenlevik.core.initialization;

import com.zenlevik.core.util.SpringIDEUtils;
import com.zenlevik.myeclipseforspring.MyEclipseForSpringPlugin;

import java.io.IOException;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.springframework.ide.eclipse.beans.core.BeansCorePlugin;
import org.springframework.ide.eclipse.beans.core.internal.model.BeansProject;
import org.springframework.ide.eclipse.beans.core.model.IBeansConfig;
import org.zenlevik.core.generation.initializer.IProjectInitializationData;

/**
 * Sets up the .springBeans file of a project being initialized: the project is put into the
 * SpringIDE beans model and the spring bean xml files of the initialized categories that are not
 * configurations yet are added.
 */
public class SpringBeansFileInitializer {

	private IProject project;
	private IProjectInitializationData data;

	public SpringBeansFileInitializer(IProject project, IProjectInitializationData data) {
		this.project = project;
		this.data = data;
	}

	/**
	 * Three units of work: the beans project, its new configurations and the saved file.
	 */
	@SuppressWarnings("unchecked")
	public void initialize(IProgressMonitor monitor) throws CoreException {
		try {
			monitor.beginTask("Initializing .springBeans file", 3);
			BeansProject beansProject = BeansCorePlugin.getModel().getProject(project);
			if (beansProject == null) {
				beansProject = BeansCorePlugin.getModel().createProject(project, false);
			}
			monitor.worked(1);
			List<String> categories = (List<String>) data.getInitializationValue("CATEGORY_IDS");
			if (categories != null) {
				for (String path : SpringIDEUtils.getNewBeanPaths(project, beansProject, categories, false)) {
					beansProject.addConfig(project.getFile(path), IBeansConfig.Type.MANUAL);
				}
			}
			monitor.worked(1);
			beansProject.saveDescription();
			monitor.worked(1);
		}
		catch (IOException e) {
			throw new CoreException(new Status(IStatus.ERROR, MyEclipseForSpringPlugin.PLUGIN_ID,
				"Unable to initialize the .springBeans file", e));
		}
		finally {
			monitor.done();
		}
	}
}
