package com.genuitec.eclipse.sqlexplorer.model;

/** Stand-in for a catalog node: its schemas where the database has them, else its table types. */
public class CatalogNode extends AbstractSchemaCatalogNode {
	CatalogNode(DatabaseModel model, String name) {
		super(model, null, name);
	}

	String getCatalogName() {
		return getName();
	}

	String getSchemaName() {
		return null;
	}

	public Object[] getChildren() {
		return model.supportsSchemas() ? model.getSchemas(this).toArray() : super.getChildren();
	}
}
