package org.maven.ide.components.pom;

/** Stand-in for the old POM model's factory. */
public class PomFactory {
	public static final PomFactory eINSTANCE = new PomFactory();

	public Dependency createDependency() {
		return new Dependency();
	}

	public Exclusion createExclusion() {
		return new Exclusion();
	}

	public Repository createRepository() {
		return new Repository();
	}
}
