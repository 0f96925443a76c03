package com.genuitec.eclipse.sqlexplorer.utils;

import java.util.Arrays;

/** Stand-in for the database explorer's connection profile; equal by value. */
public class ConnectionProfile {
	private final String[] fields;

	public ConnectionProfile(String name, String driverIdentifier, String url, String userName, String password,
			String defaultSchema) {
		this.fields = new String[] { name, driverIdentifier, url, userName, password, defaultSchema };
		for (int i = 0; i < fields.length; i++) {
			fields[i] = fields[i] == null ? "" : fields[i];
		}
	}

	ConnectionProfile(String[] fields) {
		this.fields = fields;
	}

	String[] fields() {
		return fields;
	}

	public String getName() {
		return fields[0];
	}

	public String getDriverIdentifier() {
		return fields[1];
	}

	public String getUrl() {
		return fields[2];
	}

	public String getUserName() {
		return fields[3];
	}

	public String getPassword() {
		return fields[4];
	}

	public String getDefaultSchema() {
		return fields[5].isEmpty() ? null : fields[5];
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof ConnectionProfile && Arrays.equals(fields, ((ConnectionProfile) obj).fields);
	}

	@Override
	public int hashCode() {
		return Arrays.hashCode(fields);
	}
}
