package org.zenlevik.integration.java.maven;

/** Stand-in for the Zenlevik Maven identifier: group, artifact, version and scope. */
public class MavenIdentifier {
	private final String groupId;
	private final String artifactId;
	private final String version;
	private String scope;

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

	public String getScope() {
		return scope;
	}
}
