package com.genuitec.eclipse.sqlexplorer.model;

/** Stand-in for an element of the database explorer's tree. */
public interface IDatabaseModelElement {
	IDatabaseModelElement getParent();

	Object[] getChildren();
}
