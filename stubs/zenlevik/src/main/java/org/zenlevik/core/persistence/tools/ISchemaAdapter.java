package org.zenlevik.core.persistence.tools;

import java.util.List;

/** Stand-in for the Zenlevik schema adapter type. */
public interface ISchemaAdapter {
	String getName();

	List<ITableAdapter> getTables();
}
