package com.genuitec.eclipse.core.librarymgmt;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.ClasspathContainerInitializer;
import org.eclipse.jdt.core.IClasspathContainer;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;

/** Stand-in for the IDE host's container manager, and the initializer that resolves its containers for JDT. */
public class MEClasspathContainerManager extends ClasspathContainerInitializer {
	public static MEClasspathContainer newMEClasspathContainer(String libraryId) throws CoreException {
		for (Module module : ModuleManager.contributed()) {
			if (module.getMeLibraryId().equals(libraryId)) {
				return new MEClasspathContainer(module);
			}
		}
		throw new CoreException(Status.error("Unknown library " + libraryId));
	}

	public void initialize(IPath containerPath, IJavaProject project) throws CoreException {
		JavaCore.setClasspathContainer(containerPath, new IJavaProject[] { project },
				new IClasspathContainer[] { newMEClasspathContainer(containerPath.segment(1)) }, null);
	}
}
