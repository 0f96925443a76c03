package org.zenlevik.integration.java.eclipse;

import org.eclipse.core.resources.IProject;
import org.zenlevik.integration.java.generation.specs.GenerationSpecifications;

/** Stand-in for the Zenlevik generation-spec initializer of plain Eclipse projects. */
public class EclipseProjectGenspecInitializer {
	public boolean initializes(IProject project) {
		return !project.getFile("pom.xml").exists();
	}

	public GenerationSpecifications getGenerationSpecifications() {
		return new GenerationSpecifications(false);
	}
}
