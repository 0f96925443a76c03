package org.zenlevik.core.persistence.tools;

/** Stand-in for the Zenlevik column adapter type. */
public interface IColumnAdapter {
	String getName();
}
