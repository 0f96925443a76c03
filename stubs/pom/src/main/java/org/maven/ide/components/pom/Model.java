package org.maven.ide.components.pom;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the old POM model: a pom.xml's dependencies and repositories. */
public class Model {
	private final List<Dependency> dependencies = new ArrayList<Dependency>();
	private final List<Repository> repositories = new ArrayList<Repository>();

	public List<Dependency> getDependencies() {
		return dependencies;
	}

	public List<Repository> getRepositories() {
		return repositories;
	}
}
