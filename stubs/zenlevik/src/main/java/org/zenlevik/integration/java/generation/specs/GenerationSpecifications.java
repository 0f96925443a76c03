package org.zenlevik.integration.java.generation.specs;

/** Stand-in for the Zenlevik generation specifications: whether the project builds with Maven. */
public class GenerationSpecifications {
	private final boolean maven;

	public GenerationSpecifications(boolean maven) {
		this.maven = maven;
	}

	public boolean isMaven() {
		return maven;
	}
}
