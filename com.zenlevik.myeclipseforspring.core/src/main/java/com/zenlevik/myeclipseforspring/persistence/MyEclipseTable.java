/*
 * Adapts an SQL Explorer table node: its name, a Java class name derived from it, catalog and
 * schema names from the enclosing node, and columns as name-only adapters.
 */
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

	/**
	 * The table name with each word, as split by underscores and other non-alphanumeric characters,
	 * starting in upper case: customer_orders gives CustomerOrders.
	 */
	public String getShortJavaClassName() {
		StringBuilder className = new StringBuilder();
		// Runs of non-letters and non-digits split words; an empty leading piece, as from _orders,
		// is skipped. Only first letters change, so ORDER_ITEMS gives ORDERITEMS.
		for (String word : getName().split("[^\\p{L}\\p{N}]+")) {
			if (word.length() > 0) {
				className.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
			}
		}

		return className.toString();
	}

	/**
	 * Starts from the enclosing node's string form; when that node is a schema under a catalog,
	 * the catalog's name is used instead.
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

	/**
	 * Null unless the table sits in a schema node, so a table directly under a catalog reports no
	 * schema.
	 */
	public String getSchemaName() {
		IDatabaseModelElement schemaOrCatalog = tableNode.getSchemaOrCatalog();
		String schemaName = null;
		if (schemaOrCatalog instanceof SchemaNode) {
			schemaName = schemaOrCatalog.toString();
		}

		return schemaName;
	}

	public List<IColumnAdapter> getColumns() {
		tableNode.getChildren();
		List<IColumnAdapter> columns = new ArrayList<IColumnAdapter>();
		try {
			// Each name is cast to String; an entry of any other type fails and is reported by the
			// catch below.
			for (Object columnNameObject : tableNode.getColumnNames()) {
				columns.add(new MyEclipseColumn((String) columnNameObject));
			}
		}
		catch (Exception e) {
			// A failure is rethrown, so no partial or empty list is returned as if it were complete.
			throw new RuntimeException("Unable to get the columns of table: " + getName(), e);
		}

		return columns;
	}
}
