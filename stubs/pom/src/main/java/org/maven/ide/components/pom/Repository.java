package org.maven.ide.components.pom;

/** Stand-in for the old POM model's repository, over maven-model's. */
public class Repository extends org.apache.maven.model.Repository {
}
