package com.zenlevik.core.postprocessor;

import com.zenlevik.core.util.SpringIDEUtils;

import java.util.List;

import org.eclipse.core.resources.IProject;
import org.zenlevik.core.ZenlevikCorePlugin;
import org.zenlevik.core.generation.postprocessor.IProjectPostProcessor;
import org.zenlevik.core.generation.postprocessor.PostProcessingData;
import org.zenlevik.core.model.util.NatureUtils;
import org.springframework.ide.eclipse.beans.core.BeansCorePlugin;
import org.springframework.ide.eclipse.beans.core.internal.model.BeansModel;
import org.springframework.ide.eclipse.beans.core.internal.model.BeansProject;
import org.springframework.ide.eclipse.beans.core.model.IBeansConfig;

/**
 * This class is called for a Zenlevik project that includes the Spring nature.  Any spring bean
 * xml files of the processed categories that are not yet configurations are added as new bean
 * definitions to the .springBeans file.
 *
 */
public class SpringBeansFilePostProcessor implements IProjectPostProcessor {

	@SuppressWarnings("unchecked")
	public void postProcess(PostProcessingData postProcessingData) {
		try {
			IProject project = postProcessingData.getProject();
			if (NatureUtils.hasNature(project, "com.genuitec.eclipse.springframework.springnature")) {
				// The project may not be in the SpringIDE beans model yet, so it is created there;
				// otherwise there would be nothing to add configurations to.
				BeansProject beansProject = (BeansProject) BeansCorePlugin.getModel().getProject(project);
				if (beansProject == null) {
					beansProject = (BeansProject) ((BeansModel) BeansCorePlugin.getModel()).createProject(project, false);
				}
				// A missing CATEGORY_IDS value gives null, which fails inside getNewBeanPaths and
				// is only logged.
				List<String> categories = (List<String>)postProcessingData.getValue("CATEGORY_IDS");
				List<String> paths = SpringIDEUtils.getNewBeanPaths(project, beansProject, categories, true);
				for (String path : paths) {
					beansProject.addConfig(project.getFile(path), IBeansConfig.Type.MANUAL);
				}
				// Saved once, after every new configuration has been added.
				beansProject.saveDescription();
			}
		}
		catch (Exception exc) {
			// Failures are logged and never reach the caller.
			ZenlevikCorePlugin.logger().error("Exception updating .springBeans file.", exc);
		}
	}
}
