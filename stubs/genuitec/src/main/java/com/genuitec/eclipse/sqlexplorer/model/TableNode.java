package com.genuitec.eclipse.sqlexplorer.model;

import java.util.ArrayList;
import java.util.List;

import net.sourceforge.squirrel_sql.fw.sql.ITableInfo;
import net.sourceforge.squirrel_sql.fw.sql.TableColumnInfo;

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
			columnNames = new ArrayList<String>();
			for (TableColumnInfo column : DatabaseModel.read(() -> schemaOrCatalog.model.metaData.getColumnInfo(tableInfo))) {
				columnNames.add(column.getColumnName());
			}
		}
		return columnNames.toArray();
	}

	public List<String> getColumnNames() {
		getChildren();
		return columnNames;
	}
}
