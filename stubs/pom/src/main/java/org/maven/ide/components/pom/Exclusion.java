package org.maven.ide.components.pom;

/** Stand-in for the old POM model's exclusion, over maven-model's. */
public class Exclusion extends org.apache.maven.model.Exclusion {
}
