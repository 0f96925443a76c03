package org.zenlevik.core.persistence.tools;

import java.sql.Connection;
import java.util.List;

/** Stand-in for the Zenlevik connection profile adapter type. */
public interface IConnectionProfileAdapter {
	void connect();

	void disconnect();

	boolean isConnected();

	Connection getJdbcConnection();

	String getName();

	String getURL();

	String getUserName();

	String getDatabaseName();

	String getDatabaseProduct();

	String getDatabaseVendor();

	String getDatabaseVersion();

	String getDriverClassName();

	String getDriverJarList();

	ClassLoader getDriverClassLoader();

	boolean supportsCatalogs();

	List<ICatalogAdapter> getCatalogs();

	ICatalogAdapter getDefaultCatalog();

	String getDefaultCatalogName();

	boolean supportsSchemas();

	List<ISchemaAdapter> getSchemas();

	ISchemaAdapter getDefaultSchema();

	String getDefaultSchemaName();

	List<String> getSchemaNames();
}
