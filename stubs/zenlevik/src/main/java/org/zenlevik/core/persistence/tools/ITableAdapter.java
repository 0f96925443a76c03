package org.zenlevik.core.persistence.tools;

import java.util.List;

/** Stand-in for the Zenlevik table adapter type. */
public interface ITableAdapter {
	String getName();

	String getShortJavaClassName();

	String getCatalogName();

	String getSchemaName();

	List<IColumnAdapter> getColumns();
}
