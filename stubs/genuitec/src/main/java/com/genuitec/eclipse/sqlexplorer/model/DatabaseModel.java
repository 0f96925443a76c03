package com.genuitec.eclipse.sqlexplorer.model;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import net.sourceforge.squirrel_sql.fw.sql.SQLDatabaseMetaData;

/** Stand-in for the database explorer's model of a session: read from the live connection's metadata. */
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

	public boolean supportsCatalogs() {
		return read(metaData::supportsCatalogs);
	}

	public boolean supportsSchemas() {
		return read(metaData::supportsSchemas);
	}

	public List<CatalogNode> getCatalogs() {
		List<CatalogNode> catalogs = new ArrayList<CatalogNode>();
		for (String name : read(metaData::getCatalogs)) {
			catalogs.add(new CatalogNode(this, name));
		}
		return catalogs;
	}

	public List<SchemaNode> getSchemas() {
		return getSchemas(null);
	}

	List<SchemaNode> getSchemas(CatalogNode catalog) {
		List<SchemaNode> schemas = new ArrayList<SchemaNode>();
		for (String name : read(metaData::getSchemas)) {
			schemas.add(new SchemaNode(this, catalog, name));
		}
		return schemas;
	}
}
