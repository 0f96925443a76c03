/*
 * Holds a single column name, given by the table adapter, and returns it as the adapter's name.
 */
package com.zenlevik.myeclipseforspring.persistence;

import org.zenlevik.core.persistence.tools.IColumnAdapter;

public class MyEclipseColumn implements IColumnAdapter {

	/**
	 * The name of this column.
	 */
	private String columnName;

	/**
	 * Constructor
	 */
	public MyEclipseColumn(String columnName) {
		this.columnName = columnName;
	}

	public String getName() {
		return columnName;
	}

}
