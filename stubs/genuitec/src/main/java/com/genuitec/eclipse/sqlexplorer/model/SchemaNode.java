package com.genuitec.eclipse.sqlexplorer.model;

/** Stand-in for a schema node, under a catalog or not. */
public class SchemaNode extends AbstractSchemaCatalogNode {
	SchemaNode(DatabaseModel model, CatalogNode catalog, String name) {
		super(model, catalog, name);
	}

	String getCatalogName() {
		return getParent() == null ? null : ((CatalogNode) getParent()).getName();
	}

	String getSchemaName() {
		return getName();
	}
}
