package com.genuitec.eclipse.sqlexplorer.model;

import java.lang.reflect.Proxy;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sourceforge.squirrel_sql.fw.sql.ITableInfo;

/** Stand-in for a table-type node (TABLE, VIEW, ...): the tables of that type. */
public class TableObjectTypeNode implements IDatabaseModelElement {
	private final AbstractSchemaCatalogNode parent;
	private final String type;

	TableObjectTypeNode(AbstractSchemaCatalogNode parent, String type) {
		this.parent = parent;
		this.type = type;
	}

	public String getName() {
		return type;
	}

	public IDatabaseModelElement getParent() {
		return parent;
	}

	/** SQuirreL's own TableInfo needs its SQL dialects, which need Hibernate: this one answers the names and the type. */
	private static ITableInfo tableInfo(Map<String, String> info) {
		return (ITableInfo) Proxy.newProxyInstance(ITableInfo.class.getClassLoader(), new Class<?>[] { ITableInfo.class },
				(proxy, method, args) -> {
					if (info.containsKey(method.getName())) {
						return info.get(method.getName());
					}
					throw new UnsupportedOperationException(method.getName());
				});
	}

	public Object[] getChildren() {
		return DatabaseModel.read(() -> {
			List<TableNode> tables = new ArrayList<TableNode>();
			try (ResultSet rows = parent.model.jdbc().getTables(parent.getCatalogName(), parent.getSchemaName(), "%",
					new String[] { type })) {
				while (rows.next()) {
					Map<String, String> info = new HashMap<String, String>();
					info.put("getCatalogName", rows.getString("TABLE_CAT"));
					info.put("getSchemaName", rows.getString("TABLE_SCHEM"));
					info.put("getSimpleName", rows.getString("TABLE_NAME"));
					info.put("getType", type);
					tables.add(new TableNode(parent, tableInfo(info)));
				}
			}
			return tables.toArray();
		});
	}
}
