package org.zenlevik.core.generation.specs;

/** Stand-in for a Zenlevik artifact category. */
public class ArtifactCategory {
	private final String id;

	public ArtifactCategory(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}
}
