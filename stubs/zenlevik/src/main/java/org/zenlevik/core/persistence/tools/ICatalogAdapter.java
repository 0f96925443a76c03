package org.zenlevik.core.persistence.tools;

import java.util.List;

/** Stand-in for the Zenlevik catalog adapter type. */
public interface ICatalogAdapter extends ISchemaAdapter {
	List<ISchemaAdapter> getSchemas();
}
