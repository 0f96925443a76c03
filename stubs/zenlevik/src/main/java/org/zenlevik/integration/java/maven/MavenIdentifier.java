package org.zenlevik.integration.java.maven;

/** Stand-in for the Zenlevik Maven identifier: group, artifact and version. */
public class MavenIdentifier {
	private final String groupId;
	private final String artifactId;
	private final String version;

	public MavenIdentifier(String groupId, String artifactId, String version) {
		this.groupId = groupId;
		this.artifactId = artifactId;
		this.version = version;
	}

	public String getGroupId() {
		return groupId;
	}

	public String getArtifactId() {
		return artifactId;
	}

	public String getVersion() {
		return version;
	}

	/** Identifiers made from a group, artifact and version have no scope. */
	public String getScope() {
		return null;
	}
}
