/*
 * Adapts an SQL Explorer connection profile to the connection profile adapter interface. A
 * SQLConnection is opened lazily by connect, held in a field until disconnect, and reused by every
 * metadata call; the driver is looked up once and cached the same way. Catalog and schema listings
 * come from the profile's active SQL Explorer session, which getSessionTreeNode creates, opening
 * the connection first, when none exists. Equality and hash code depend only on the wrapped
 * profile.
 */
package com.zenlevik.myeclipseforspring.persistence;

import com.genuitec.eclipse.sqlexplorer.actions.LoginProgress;
import com.genuitec.eclipse.sqlexplorer.core.SQLExplorerPlugin;
import com.genuitec.eclipse.sqlexplorer.model.CatalogNode;
import com.genuitec.eclipse.sqlexplorer.model.SchemaNode;
import com.genuitec.eclipse.sqlexplorer.model.SessionTreeNode;
import com.genuitec.eclipse.sqlexplorer.utils.ConnectionProfile;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.sourceforge.squirrel_sql.fw.sql.ISQLDriver;
import net.sourceforge.squirrel_sql.fw.sql.SQLConnection;
import net.sourceforge.squirrel_sql.fw.sql.SQLDriverManager;

import org.apache.commons.lang.StringUtils;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.zenlevik.core.persistence.tools.ICatalogAdapter;
import org.zenlevik.core.persistence.tools.IConnectionProfileAdapter;
import org.zenlevik.core.persistence.tools.ISchemaAdapter;
import org.zenlevik.integration.data.persistence.config.DatabaseConfigurationRegistry;

public class MyEclipseConnectionProfile implements IConnectionProfileAdapter {

	private ConnectionProfile connectionProfile;
	/**
	 * Null until connect succeeds and again after disconnect; isConnected reads this field alone.
	 */
	private SQLConnection connection;
	/**
	 * Resolved from the profile's driver identifier on first use by getDriver.
	 */
	private ISQLDriver driver;

	public MyEclipseConnectionProfile(ConnectionProfile connectionProfile) {
		this.connectionProfile = connectionProfile;
	}

	/**
	 * Does nothing when a connection is already held. Otherwise logs in through LoginProgress with
	 * the profile's driver, user name and password under a null progress monitor; any exception,
	 * including one from the driver lookup, is rethrown unchecked with the profile name.
	 */
	public void connect() {
		try {
			if (connection == null) {
				LoginProgress loginProgress = new LoginProgress(
				        SQLExplorerPlugin.getDefault().getSQLDriverManager(),
				        getDriver(), connectionProfile, getUserName(),
				        getUserPassword());
				loginProgress.run(new NullProgressMonitor());
				connection = loginProgress.getConnection();
			}
		}
		catch (Exception e) {
			throw new RuntimeException(
			        "Unable to connect to profile: "
			                + connectionProfile.getName(), e);
		}
	}

	/**
	 * Closes the underlying JDBC connection and clears the field so the next connect opens a fresh
	 * one. On an SQLException the field keeps its value and the failure is rethrown unchecked.
	 */
	public void disconnect() {
		try {
			if (connection != null) {
				connection.getConnection().close();
				connection = null;
			}
		}
		catch (SQLException e) {
			throw new RuntimeException(
			        "Unable to disconnect from profile: "
			                + connectionProfile.getName(), e);
		}
	}

	/**
	 * Connects first if needed, then unwraps the plain JDBC connection from the SQLConnection.
	 */
	public Connection getJdbcConnection() {
		return getConnection().getConnection();
	}

	/**
	 * A null lookup result is not remembered, so the lookup runs again on the next call.
	 */
	protected ISQLDriver getDriver() {
		if (driver == null) {
			driver = SQLExplorerPlugin
			        .getDefault()
			        .getDriverModel()
			        .getDriver(connectionProfile.getDriverIdentifier());
		}
		return driver;
	}

	/**
	 * Every metadata method goes through here, so calling any of them opens the connection as a
	 * side effect.
	 */
	protected SQLConnection getConnection() {
		connect();
		return connection;
	}

	/**
	 * Same value as getName: the profile name, not a name read from the database.
	 */
	public String getDatabaseName() {
		return connectionProfile.getName();
	}

	/**
	 * Read from the live connection's metadata, connecting if needed; an SQLException becomes an
	 * unchecked exception.
	 */
	public String getDatabaseProduct() {
		try {
			return getConnection().getSQLMetaData().getDatabaseProductName();
		}
		catch (SQLException e) {
			throw new RuntimeException("Unable to get database product name.", e);
		}
	}

	/**
	 * Taken from the SQL Explorer driver's name, so no connection is needed.
	 */
	public String getDatabaseVendor() {
		return getDriver().getName();
	}

	public String getDatabaseVersion() {
		try {
			return getConnection().getSQLMetaData()
			        .getDatabaseProductVersion();
		}
		catch (SQLException e) {
			throw new RuntimeException(
			        "Unable to get database product version.", e);
		}
	}

	public String getDriverClassName() {
		return getDriver().getDriverClassName();

	}

	/**
	 * Driver jar names joined with commas: jars a.jar and b.jar give "a.jar,b.jar".
	 */
	public String getDriverJarList() {
		return StringUtils.join(getDriver().getJarFileNames(), ",");
	}

	/**
	 * The class loader SQL Explorer's driver manager builds for this profile's driver; any failure
	 * is rethrown unchecked with the profile name.
	 */
	public ClassLoader getDriverClassLoader() {
		try {
			SQLDriverManager driverManager = SQLExplorerPlugin.getDefault()
			        .getSQLDriverManager();
			return driverManager.getSQLDriverClassLoader(getDriver());
		}
		catch (Exception e) {
			throw new RuntimeException(
			        "Unable to get driver class loader for profile: "
			                + getName(), e);
		}
	}

	public String getName() {
		return connectionProfile.getName();
	}

	public String getURL() {
		return connectionProfile.getUrl();
	}

	public String getUserName() {
		return connectionProfile.getUserName();
	}

	public String getUserPassword() {
		return connectionProfile.getPassword();
	}

	/**
	 * True while a connection is held; it does not test whether the database link is still alive.
	 */
	public boolean isConnected() {
		return connection != null;
	}

	/**
	 * Asks the session's database model, so it may connect and create a session; with no session
	 * it throws rather than return a default.
	 */
	public boolean supportsCatalogs() {
		SessionTreeNode sessionTreeNode = getSessionTreeNode();
		if (sessionTreeNode != null) {
			return sessionTreeNode.getDatabaseModel().supportsCatalogs();
		}
		else {
			throw new RuntimeException(
			        "Unable to determine if connection profile [" + getName()
			                + "] supports catalogs.");
		}
	}

	/**
	 * Empty when there is no session or the model reports no catalog support; entries of the
	 * model's catalog list that are not catalog nodes are dropped.
	 */
	public List<ICatalogAdapter> getCatalogs() {
		List<ICatalogAdapter> catalogs = new ArrayList<ICatalogAdapter>();
		SessionTreeNode sessionTreeNode = getSessionTreeNode();
		if (sessionTreeNode != null) {
			if (sessionTreeNode.getDatabaseModel().supportsCatalogs()) {
				List<?> schemaOrCatalogs = sessionTreeNode.getDatabaseModel()
				        .getCatalogs();
				if (schemaOrCatalogs != null) {
					for (Object schemaOrCatalog : schemaOrCatalogs) {
						if (schemaOrCatalog instanceof CatalogNode) {
							catalogs.add(new MyEclipseCatalog(
							        (CatalogNode) schemaOrCatalog));
						}
					}
				}
			}
		}

		return catalogs;
	}

	/**
	 * Exact, case-sensitive search over a freshly built catalog list; a null or empty name, or no
	 * match, gives null.
	 */
	public ICatalogAdapter getCatalogNamed(String catalogName) {
		ICatalogAdapter catalogNamed = null;
		if (!StringUtils.isEmpty(catalogName)) {
			for (ICatalogAdapter catalog : getCatalogs()) {
				if (catalog.getName().equals(catalogName)) {
					catalogNamed = catalog;
					break;
				}
			}
		}

		return catalogNamed;
	}

	public ICatalogAdapter getDefaultCatalog() {
		return getCatalogNamed(getDefaultCatalogName());
	}

	/**
	 * A name is sought only when the database supports both catalogs and schemas: first from the
	 * configuration provider registered for this profile, then the profile's default schema.
	 * Otherwise the result is null, and getDefaultCatalog returns null too.
	 */
	public String getDefaultCatalogName() {
		String defaultCatalogName = null;
		SessionTreeNode sessionTreeNode = getSessionTreeNode();
		if (sessionTreeNode != null
		        && sessionTreeNode.getDatabaseModel().supportsCatalogs()
		        && sessionTreeNode.getDatabaseModel().supportsSchemas()) {
			defaultCatalogName = DatabaseConfigurationRegistry.getInstance()
			        .getConfigurationProvider(null, this)
			        .getDefaultCatalogName();

			if (defaultCatalogName == null) {
				defaultCatalogName = connectionProfile.getDefaultSchema();
			}
		}

		return defaultCatalogName;
	}

	public boolean supportsSchemas() {
		SessionTreeNode sessionTreeNode = getSessionTreeNode();
		if (sessionTreeNode != null) {
			return sessionTreeNode.getDatabaseModel().supportsSchemas();
		}
		else {
			throw new RuntimeException(
			        "Unable to determine if connection profile [" + getName()
			                + "] supports schemas.");
		}
	}

	/**
	 * Unlike getCatalogs, this does not check schema support first; it wraps whatever schema nodes
	 * the model returns, or gives an empty list with no session.
	 */
	public List<ISchemaAdapter> getSchemas() {
		List<ISchemaAdapter> schemas = new ArrayList<ISchemaAdapter>();
		SessionTreeNode sessionTreeNode = getSessionTreeNode();
		if (sessionTreeNode != null) {
			List<?> schemaOrCatalogs = sessionTreeNode.getDatabaseModel().getSchemas();
			if (schemaOrCatalogs != null) {
				for (Object schemaOrCatalog : schemaOrCatalogs) {
					if (schemaOrCatalog instanceof SchemaNode) {
						schemas.add(new MyEclipseSchema(
						        (SchemaNode) schemaOrCatalog));
					}
				}
			}
		}

		return schemas;
	}

	public ISchemaAdapter getDefaultSchema() {
		return getSchemaNamed(getDefaultSchemaName());
	}

	/**
	 * The configuration provider is asked only when catalogs and schemas are both supported, but
	 * the profile's default schema is the fallback in every case, so a database without catalogs
	 * still gets the profile default.
	 */
	public String getDefaultSchemaName() {
		String defaultSchemaName = null;
		SessionTreeNode sessionTreeNode = getSessionTreeNode();
		if (sessionTreeNode != null
		        && sessionTreeNode.getDatabaseModel().supportsCatalogs()
		        && sessionTreeNode.getDatabaseModel().supportsSchemas()) {
			defaultSchemaName = DatabaseConfigurationRegistry.getInstance()
			        .getConfigurationProvider(null, this)
			        .getDefaultSchemaName();
		}

		if (defaultSchemaName == null) {
			defaultSchemaName = connectionProfile.getDefaultSchema();
		}

		return defaultSchemaName;
	}

	/**
	 * Compares with equals against each schema's name, so a null schemaName never matches and null
	 * is returned.
	 */
	public ISchemaAdapter getSchemaNamed(String schemaName) {
		ISchemaAdapter schemaNamed = null;
		for (ISchemaAdapter schema : getSchemas()) {
			if (schema.getName().equals(schemaName)) {
				schemaNamed = schema;
				break;
			}
		}

		return schemaNamed;
	}

	/**
	 * Natural String order, so upper-case names sort before lower-case ones.
	 */
	public List<String> getSchemaNames() {
		List<String> schemaNames = new ArrayList<String>();
		List<ISchemaAdapter> schemas = getSchemas();
		if (schemas != null) {
			for (ISchemaAdapter schema : schemas) {
				schemaNames.add(schema.getName());
			}
		}

		Collections.sort(schemaNames);
		return schemaNames;
	}

	/**
	 * Uses the first active session for the profile. With none, it creates one from this adapter's
	 * connection, connecting if needed, and queries again; null comes back only if there is still
	 * no session. An interrupt during creation is rethrown unchecked.
	 */
	protected SessionTreeNode getSessionTreeNode() {
		Object[] sessions = SQLExplorerPlugin.getDefault()
		        .getSessionTreeModel().getActiveSessions(connectionProfile);
		SessionTreeNode sessionTreeNode = null;
		if (sessions.length == 0) {
			try {
				SQLExplorerPlugin
				        .getDefault()
				        .getSessionTreeModel()
				        .createSessionTreeNode(getConnection(),
				                connectionProfile, null,
				                connectionProfile.getPassword());
			}
			catch (InterruptedException e) {
				throw new RuntimeException(
				        "Unable to create connection for profile: "
				                + connectionProfile.getName(), e);
			}
			sessions = SQLExplorerPlugin.getDefault().getSessionTreeModel()
			        .getActiveSessions(connectionProfile);
		}
		if (sessions.length > 0)
			sessionTreeNode = (SessionTreeNode) sessions[0];
		return sessionTreeNode;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime
		        * result
		        + ((connectionProfile == null) ? 0 : connectionProfile.hashCode());
		return result;
	}

	/**
	 * Adapters wrapping equal profiles are equal whatever their connection state, matching
	 * hashCode.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		MyEclipseConnectionProfile other = (MyEclipseConnectionProfile) obj;
		if (connectionProfile == null) {
			if (other.connectionProfile != null)
				return false;
		}
		else if (!connectionProfile.equals(other.connectionProfile))
			return false;
		return true;
	}

}
