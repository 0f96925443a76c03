package com.genuitec.eclipse.sqlexplorer.model;

import com.genuitec.eclipse.sqlexplorer.utils.ConnectionProfile;

import java.sql.SQLException;

import net.sourceforge.squirrel_sql.fw.sql.SQLConnection;

/** Stand-in for a database explorer session: a profile's connection and its database model. */
public class SessionTreeNode {
	private final SQLConnection connection;
	private final ConnectionProfile profile;
	private final DatabaseModel databaseModel;

	SessionTreeNode(SQLConnection connection, ConnectionProfile profile) {
		this.connection = connection;
		this.profile = profile;
		this.databaseModel = new DatabaseModel(connection.getSQLMetaData());
	}

	ConnectionProfile getProfile() {
		return profile;
	}

	boolean isClosed() {
		try {
			return connection.getConnection().isClosed();
		} catch (SQLException e) {
			return true;
		}
	}

	public DatabaseModel getDatabaseModel() {
		return databaseModel;
	}
}
