/*
 * Wraps an SQL Explorer schema node as a schema adapter, with name and tables from the shared
 * base.
 */
package com.zenlevik.myeclipseforspring.persistence;

import com.genuitec.eclipse.sqlexplorer.model.SchemaNode;

import org.zenlevik.core.persistence.tools.ISchemaAdapter;

public class MyEclipseSchema extends MyEclipseSchemaOrCatalog implements
        ISchemaAdapter {

	public MyEclipseSchema(SchemaNode node) {
		super(node);
	}

}
