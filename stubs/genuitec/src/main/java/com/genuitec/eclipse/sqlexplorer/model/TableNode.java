package com.genuitec.eclipse.sqlexplorer.model;

import java.util.List;

import net.sourceforge.squirrel_sql.fw.sql.ITableInfo;

/** Stand-in for a table node: its SQuirreL table info and its column names in order. */
public class TableNode implements IDatabaseModelElement {
	private final AbstractSchemaCatalogNode schemaOrCatalog;
	private final ITableInfo tableInfo;
	private List<String> columnNames;

	TableNode(AbstractSchemaCatalogNode schemaOrCatalog, ITableInfo tableInfo) {
		this.schemaOrCatalog = schemaOrCatalog;
		this.tableInfo = tableInfo;
	}

	public ITableInfo getTableInfo() {
		return tableInfo;
	}

	public IDatabaseModelElement getSchemaOrCatalog() {
		return schemaOrCatalog;
	}

	public IDatabaseModelElement getParent() {
		return schemaOrCatalog;
	}

	public synchronized Object[] getChildren() {
		if (columnNames == null) {
			columnNames = DatabaseModel.read(() -> DatabaseModel.column(schemaOrCatalog.model.jdbc().getColumns(
					tableInfo.getCatalogName(), tableInfo.getSchemaName(), tableInfo.getSimpleName(), "%"), "COLUMN_NAME"));
		}
		return columnNames.toArray();
	}

	public List<String> getColumnNames() {
		getChildren();
		return columnNames;
	}
}
