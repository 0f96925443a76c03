package org.zenlevik.core.generation.initializer;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

/** Stand-in for the Zenlevik initialization delegate extension type. */
public interface IProjectInitializationDelegate {
	void preInitialization(IProjectInitializationData data, IProgressMonitor monitor) throws CoreException;

	void initialize(IProjectInitializationData data, IProgressMonitor monitor) throws CoreException;

	void postInitialization(IProjectInitializationData data, IProgressMonitor monitor) throws CoreException;

	Integer getExecutionOrder();
}
