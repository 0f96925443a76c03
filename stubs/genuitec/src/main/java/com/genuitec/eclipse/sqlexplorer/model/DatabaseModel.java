package com.genuitec.eclipse.sqlexplorer.model;

import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import net.sourceforge.squirrel_sql.fw.sql.SQLDatabaseMetaData;

/**
 * Stand-in for the database explorer's model of a session: read from the live connection's metadata, through JDBC's
 * (SQuirreL's reads need its SQL dialects, which need Hibernate).
 */
public class DatabaseModel {
	final SQLDatabaseMetaData metaData;

	DatabaseModel(SQLDatabaseMetaData metaData) {
		this.metaData = metaData;
	}

	static <T> T read(Callable<T> call) {
		try {
			return call.call();
		} catch (Exception e) {
			throw new IllegalStateException("Unable to read the database metadata", e);
		}
	}

	DatabaseMetaData jdbc() throws SQLException {
		return metaData.getJDBCMetaData();
	}

	/** The values of one column of a metadata result, in order. */
	static List<String> column(ResultSet result, String column) throws SQLException {
		List<String> values = new ArrayList<String>();
		try (ResultSet rows = result) {
			while (rows.next()) {
				values.add(rows.getString(column));
			}
		}
		return values;
	}

	public boolean supportsCatalogs() {
		return read(() -> jdbc().supportsCatalogsInTableDefinitions() || jdbc().supportsCatalogsInDataManipulation()
				|| jdbc().supportsCatalogsInProcedureCalls());
	}

	public boolean supportsSchemas() {
		return read(() -> jdbc().supportsSchemasInTableDefinitions() || jdbc().supportsSchemasInDataManipulation()
				|| jdbc().supportsSchemasInProcedureCalls());
	}

	public List<CatalogNode> getCatalogs() {
		List<CatalogNode> catalogs = new ArrayList<CatalogNode>();
		for (String name : read(() -> column(jdbc().getCatalogs(), "TABLE_CAT"))) {
			catalogs.add(new CatalogNode(this, name));
		}
		return catalogs;
	}

	public List<SchemaNode> getSchemas() {
		return getSchemas(null);
	}

	List<SchemaNode> getSchemas(CatalogNode catalog) {
		List<SchemaNode> schemas = new ArrayList<SchemaNode>();
		for (String name : read(() -> column(jdbc().getSchemas(), "TABLE_SCHEM"))) {
			schemas.add(new SchemaNode(this, catalog, name));
		}
		return schemas;
	}
}
