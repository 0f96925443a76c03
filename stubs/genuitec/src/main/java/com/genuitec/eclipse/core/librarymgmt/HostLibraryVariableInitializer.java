package com.genuitec.eclipse.core.librarymgmt;

import java.io.File;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jdt.core.ClasspathVariableInitializer;
import org.eclipse.jdt.core.JavaCore;

/** Stand-in for the IDE host's library variable: MYECLIPSE_SPRING_DATA_HOME is this bundle's lib/spring folder. */
public class HostLibraryVariableInitializer extends ClasspathVariableInitializer {
	public void initialize(String variable) {
		try {
			File folder = new File(FileLocator.toFileURL(Platform.getBundle("com.genuitec.eclipse.host").getEntry("lib/spring/")).getPath());
			JavaCore.setClasspathVariable(variable, new Path(folder.getAbsolutePath()), null);
		} catch (Exception e) {
			throw new IllegalStateException("Unable to set " + variable, e);
		}
	}
}
