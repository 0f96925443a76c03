package com.genuitec.eclipse.sqlexplorer.model;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for a catalog or schema node: its children are a node per table type. */
public abstract class AbstractSchemaCatalogNode implements IDatabaseModelElement {
	final DatabaseModel model;
	private final IDatabaseModelElement parent;
	private final String name;

	AbstractSchemaCatalogNode(DatabaseModel model, IDatabaseModelElement parent, String name) {
		this.model = model;
		this.parent = parent;
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public IDatabaseModelElement getParent() {
		return parent;
	}

	abstract String getCatalogName();

	abstract String getSchemaName();

	public Object[] getChildren() {
		List<TableObjectTypeNode> types = new ArrayList<TableObjectTypeNode>();
		for (String type : DatabaseModel.read(() -> DatabaseModel.column(model.jdbc().getTableTypes(), "TABLE_TYPE"))) {
			types.add(new TableObjectTypeNode(this, type));
		}
		return types.toArray();
	}

	@Override
	public String toString() {
		return name;
	}
}
