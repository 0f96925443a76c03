package com.genuitec.eclipse.core.librarymgmt;

import java.io.File;
import java.io.IOException;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;

/** Stand-in for the IDE host's library module: a name, a library id, jars under a classpath variable and a Maven POM. */
public class Module {
	private final IConfigurationElement element;

	Module(IConfigurationElement element) {
		this.element = element;
	}

	String getSegment() {
		return element.getAttribute("segment");
	}

	public String getName() {
		return element.getAttribute("name");
	}

	public String getMeLibraryId() {
		return element.getAttribute("libraryId");
	}

	/** The jars as paths that start with a classpath variable. */
	public IPath[] getJars() {
		String[] jars = element.getAttribute("jars").split(",");
		IPath[] paths = new IPath[jars.length];
		for (int i = 0; i < jars.length; i++) {
			paths[i] = new Path(jars[i].trim());
		}
		return paths;
	}

	/** The module's Maven POM, as a file. */
	public File[] getMavenPOMs() {
		Bundle bundle = Platform.getBundle(element.getContributor().getName());
		try {
			return new File[] { new File(FileLocator.toFileURL(bundle.getEntry(element.getAttribute("pom"))).getPath()) };
		} catch (IOException e) {
			throw new IllegalStateException("Unable to read the POM of " + getName(), e);
		}
	}
}
