package org.zenlevik.integration.data.persistence.config;

import java.sql.SQLException;

import org.zenlevik.core.persistence.tools.IConnectionProfileAdapter;

/** Stand-in for the Zenlevik database configuration registry: its provider reads the live connection's defaults. */
public class DatabaseConfigurationRegistry {
	private static final DatabaseConfigurationRegistry INSTANCE = new DatabaseConfigurationRegistry();

	public static DatabaseConfigurationRegistry getInstance() {
		return INSTANCE;
	}

	public Provider getConfigurationProvider(String databaseType, IConnectionProfileAdapter adapter) {
		return new Provider(adapter);
	}

	public static class Provider {
		private final IConnectionProfileAdapter adapter;

		Provider(IConnectionProfileAdapter adapter) {
			this.adapter = adapter;
		}

		public String getDefaultCatalogName() {
			try {
				return adapter.getJdbcConnection().getCatalog();
			} catch (SQLException e) {
				throw new RuntimeException(e);
			}
		}

		public String getDefaultSchemaName() {
			try {
				return adapter.getJdbcConnection().getSchema();
			} catch (SQLException e) {
				throw new RuntimeException(e);
			}
		}
	}
}
