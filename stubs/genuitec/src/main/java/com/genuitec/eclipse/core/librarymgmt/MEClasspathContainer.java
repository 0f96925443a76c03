package com.genuitec.eclipse.core.librarymgmt;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.IClasspathContainer;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.JavaCore;

/** Stand-in for the IDE host's library container: a module's jars, resolved to real files. */
public class MEClasspathContainer implements IClasspathContainer {
	public static final String ID = "com.genuitec.eclipse.core.librarymgmt.CONTAINER";

	private final Module module;

	MEClasspathContainer(Module module) {
		this.module = module;
	}

	public IClasspathEntry[] getClasspathEntries() {
		IPath[] jars = module.getJars();
		IClasspathEntry[] entries = new IClasspathEntry[jars.length];
		for (int i = 0; i < jars.length; i++) {
			entries[i] = JavaCore.newLibraryEntry(JavaCore.getResolvedVariablePath(jars[i]), null, null);
		}
		return entries;
	}

	public String getDescription() {
		return module.getName();
	}

	public int getKind() {
		return K_APPLICATION;
	}

	public IPath getPath() {
		return new Path(ID).append(module.getMeLibraryId());
	}

	public IClasspathEntry asIClasspathEntry() {
		return JavaCore.newContainerEntry(getPath());
	}
}
