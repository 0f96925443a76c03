package com.genuitec.eclipse.sqlexplorer.model;

import java.util.ArrayList;
import java.util.List;

import net.sourceforge.squirrel_sql.fw.sql.ITableInfo;

/** Stand-in for a table-type node (TABLE, VIEW, ...): the tables of that type. */
public class TableObjectTypeNode implements IDatabaseModelElement {
	private final AbstractSchemaCatalogNode parent;
	private final String type;

	TableObjectTypeNode(AbstractSchemaCatalogNode parent, String type) {
		this.parent = parent;
		this.type = type;
	}

	public String getName() {
		return type;
	}

	public IDatabaseModelElement getParent() {
		return parent;
	}

	public Object[] getChildren() {
		List<TableNode> tables = new ArrayList<TableNode>();
		for (ITableInfo info : DatabaseModel.read(() -> parent.model.metaData.getTables(parent.getCatalogName(),
				parent.getSchemaName(), "%", new String[] { type }, null))) {
			tables.add(new TableNode(parent, info));
		}
		return tables.toArray();
	}
}
