/*
 * Wraps an SQL Explorer catalog node as a catalog adapter whose schemas are its schema children;
 * the name and tables come from the shared schema-or-catalog base.
 */
package com.zenlevik.myeclipseforspring.persistence;

import com.genuitec.eclipse.sqlexplorer.model.CatalogNode;
import com.genuitec.eclipse.sqlexplorer.model.SchemaNode;

import java.util.ArrayList;
import java.util.List;

import org.zenlevik.core.persistence.tools.ICatalogAdapter;
import org.zenlevik.core.persistence.tools.ISchemaAdapter;

public class MyEclipseCatalog extends MyEclipseSchemaOrCatalog implements
        ICatalogAdapter {

	public MyEclipseCatalog(CatalogNode node) {
		super(node);
	}

	/**
	 * Builds a new list on each call; a null children array gives an empty list, and children that
	 * are not schema nodes are skipped.
	 */
	public List<ISchemaAdapter> getSchemas() {
		List<ISchemaAdapter> schemas = new ArrayList<ISchemaAdapter>();
		Object[] catalogChildren = getNode().getChildren();
		if (catalogChildren != null) {
			for (Object catalogChild : catalogChildren) {
				if (catalogChild instanceof SchemaNode) {
					schemas.add(new MyEclipseSchema((SchemaNode) catalogChild));
				}
			}
		}

		return schemas;
	}

}
