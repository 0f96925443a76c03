package com.zenlevik.myeclipseforspring.persistence;

import com.genuitec.eclipse.sqlexplorer.model.CatalogNode;
import com.genuitec.eclipse.sqlexplorer.model.IDatabaseModelElement;
import com.genuitec.eclipse.sqlexplorer.model.SchemaNode;
import com.genuitec.eclipse.sqlexplorer.model.TableNode;

import java.util.ArrayList;
import java.util.List;

import org.zenlevik.core.persistence.tools.IColumnAdapter;
import org.zenlevik.core.persistence.tools.ITableAdapter;

public class MyEclipseTable implements ITableAdapter {

	private TableNode tableNode;

	public MyEclipseTable(TableNode tableNode) {
		this.tableNode = tableNode;
	}

	public String getName() {
		return tableNode.getTableInfo().getSimpleName();
	}

	public String getShortJavaClassName() {
		return tableNode.getTableInfo().getType();
	}

	/**
	 * Defaults to the owning element's toString. For a schema that sits under a catalog, the
	 * catalog's name is used instead.
	 */
	public String getCatalogName() {
		IDatabaseModelElement schemaOrCatalog = tableNode.getSchemaOrCatalog();
		String catalogName = schemaOrCatalog.toString();
		if (schemaOrCatalog instanceof SchemaNode) {
			if (schemaOrCatalog.getParent() instanceof CatalogNode) {
				catalogName = ((CatalogNode) schemaOrCatalog.getParent())
				        .getName();
			}
		}

		return catalogName;
	}

	public String getSchemaName() {
		IDatabaseModelElement schemaOrCatalog = tableNode.getSchemaOrCatalog();
		String schemaName = null;
		// Null when the table sits directly under a catalog rather than a schema.
		if (schemaOrCatalog instanceof SchemaNode) {
			schemaName = schemaOrCatalog.toString();
		}

		return schemaName;
	}

	public List<IColumnAdapter> getColumns() {
		tableNode.getChildren();
		List<IColumnAdapter> columns = new ArrayList<IColumnAdapter>();
		try {
			for (Object columnNameObject : tableNode.getColumnNames()) {
				columns.add(new MyEclipseColumn((String) columnNameObject));
			}
		}
		catch (Exception e) {
			// On any failure the trace is printed and the columns gathered so far are returned, so
			// the list may be partial or empty.
			e.printStackTrace();
		}

		return columns;
	}
}
