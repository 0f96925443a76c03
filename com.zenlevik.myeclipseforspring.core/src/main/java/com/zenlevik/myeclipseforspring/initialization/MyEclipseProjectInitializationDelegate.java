package com.zenlevik.myeclipseforspring.initialization;

import com.zenlevik.core.initialization.SpringBeansFileInitializer;

import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.zenlevik.core.generation.initializer.IProjectInitializationData;
import org.zenlevik.core.generation.initializer.IProjectInitializationDelegate;
import org.zenlevik.core.model.util.NatureUtils;
import org.zenlevik.core.upgrade.UpgradeUtils;

/**
 * Marks a project as current for this product. When the Spring nature is already present or is
 * requested, it applies the nature and sets up the Spring beans file.
 */
public class MyEclipseProjectInitializationDelegate implements
        IProjectInitializationDelegate {

	public static final String BUNDLE_MYECLIPSE_PRODUCT = "com.zenlevik.myeclipseforspring";
	public static final String BUNDLE_MYECLIPSE_PRODUCT_FILE_PATH = "MyEclipseForSpring.product";

	private IProjectInitializationData data;

	public MyEclipseProjectInitializationDelegate() {
	}

	public void initialize(IProjectInitializationData data,
	        IProgressMonitor monitor) throws CoreException {
		// Kept in a field because initializeMyEclipseProject reads it from there rather than
		// taking it as a parameter.
		this.data = data;
		try {
			// Four units in all: one is reported after the nature step and three are handed to the
			// Spring beans file initializer.
			monitor.beginTask("Initializing MyEclipse Project", 4);
			initializeMyEclipseProject(monitor);
		}
		finally {
			monitor.done();
		}
	}

	public Integer getExecutionOrder() {
		return 100;
	}

	public void postInitialization(IProjectInitializationData data,
	        IProgressMonitor monitor) throws CoreException {
		// We don't do any post-initialization
		monitor.beginTask("", 1);
		monitor.done();
	}

	public void preInitialization(IProjectInitializationData data,
	        IProgressMonitor monitor) throws CoreException {
		// We don't do any pre-initialization
		monitor.beginTask("", 1);
		monitor.done();
	}

	private void initializeMyEclipseProject(IProgressMonitor monitor)
	        throws CoreException {

		// A project is treated as a Spring project if it already has the
		// Spring nature or if the Spring nature was requested for it.
		boolean hasSpringNature = false;
		boolean applySpringNature = false;

		UpgradeUtils.setProjectToCurrentVersion(data.getProject(),
		        BUNDLE_MYECLIPSE_PRODUCT, BUNDLE_MYECLIPSE_PRODUCT_FILE_PATH);

		// This is read before any requested nature is applied, so it reflects only what the
		// project had beforehand.
		hasSpringNature = NatureUtils.hasNature(data.getProject(),
		        "com.genuitec.eclipse.springframework.springnature");

		// If the Spring nature was requested, apply it here and take it
		// out of the requested nature ids.
		@SuppressWarnings("unchecked")
		List<String> natureIds = (List<String>) data
		        .getInitializationValue("NATURE_IDS");
		if (natureIds != null
		        && natureIds
		                .contains("com.genuitec.eclipse.springframework.springnature")) {
			applySpringNature = true;
			NatureUtils.applyNature(data.getProject(),
			        "com.genuitec.eclipse.springframework.springnature", monitor);
			// The id is removed from the list held in data, so anything reading NATURE_IDS
			// afterwards no longer sees it.
			natureIds.remove("com.genuitec.eclipse.springframework.springnature");
		}
		monitor.worked(1);
		// Finally, if the project originally had a Spring nature or the
		// project has received one, initialize the Spring beans file
		if (hasSpringNature || applySpringNature) {
			SpringBeansFileInitializer initializer = new SpringBeansFileInitializer(
			        data.getProject(), data);
			initializer.initialize(new SubProgressMonitor(monitor, 3));
		}
	}

}
