package org.zenlevik.integration.java.maven;

import org.eclipse.core.resources.IProject;
import org.zenlevik.integration.java.eclipse.EclipseProjectGenspecInitializer;
import org.zenlevik.integration.java.generation.specs.GenerationSpecifications;

/** Stand-in for the Zenlevik generation-spec initializer of Maven projects. */
public class MavenProjectGenspecInitializer extends EclipseProjectGenspecInitializer {
	public boolean initializes(IProject project) {
		return project.getFile("pom.xml").exists();
	}

	public GenerationSpecifications getGenerationSpecifications() {
		return new GenerationSpecifications(true);
	}
}
