/*
 * Shared base for schema and catalog adapters over an SQL Explorer schema-or-catalog node. The
 * name is the node's name, and tables are found by walking the node's children down through its
 * object-type groups.
 */
package com.zenlevik.myeclipseforspring.persistence;

import com.genuitec.eclipse.sqlexplorer.model.AbstractSchemaCatalogNode;
import com.genuitec.eclipse.sqlexplorer.model.TableNode;
import com.genuitec.eclipse.sqlexplorer.model.TableObjectTypeNode;

import java.util.ArrayList;
import java.util.List;

import org.zenlevik.core.persistence.tools.ISchemaAdapter;
import org.zenlevik.core.persistence.tools.ITableAdapter;

public abstract class MyEclipseSchemaOrCatalog implements ISchemaAdapter {

	public static final String TABLE_OBJECT_TYPE_TABLE = "TABLE";
	public static final String TABLE_OBJECT_TYPE_VIEW = "VIEW";

	private AbstractSchemaCatalogNode node;

	public MyEclipseSchemaOrCatalog(AbstractSchemaCatalogNode node) {
		this.node = node;
	}

	protected AbstractSchemaCatalogNode getNode() {
		return node;
	}

	public String getName() {
		return getNode().getName();
	}

	/**
	 * Walks two levels: among the node's children it keeps object-type groups named exactly TABLE,
	 * then wraps each table node inside them, so VIEW groups and other object types contribute
	 * nothing. A new list is built on every call.
	 */
	public List<ITableAdapter> getTables() {
		List<ITableAdapter> tables = new ArrayList<ITableAdapter>();
		Object[] schemaChildren = getNode().getChildren();
		for (Object schemaChild : schemaChildren) {
			if (schemaChild instanceof TableObjectTypeNode) {
				TableObjectTypeNode tableObjectType = (TableObjectTypeNode) schemaChild;
				if (tableObjectType.getName().equals(TABLE_OBJECT_TYPE_TABLE)) {
					Object[] tableObjectTypeChildren = tableObjectType
					        .getChildren();
					for (Object tableObjectTypeChild : tableObjectTypeChildren) {
						if (tableObjectTypeChild instanceof TableNode) {
							tables.add(new MyEclipseTable(
							        (TableNode) tableObjectTypeChild));
						}
					}
				}
			}
		}

		return tables;
	}
}
