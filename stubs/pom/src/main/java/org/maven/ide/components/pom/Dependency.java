package org.maven.ide.components.pom;

/** Stand-in for the old POM model's dependency, over maven-model's. */
public class Dependency extends org.apache.maven.model.Dependency {
}
