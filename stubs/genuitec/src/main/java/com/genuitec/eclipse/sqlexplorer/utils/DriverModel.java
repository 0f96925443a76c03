package com.genuitec.eclipse.sqlexplorer.utils;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.sourceforge.squirrel_sql.fw.id.UidIdentifier;
import net.sourceforge.squirrel_sql.fw.sql.ISQLDriver;
import net.sourceforge.squirrel_sql.fw.sql.SQLDriver;

/** Stand-in for the database explorer's driver model: SQuirreL drivers by id, one tab-separated line each (id, class, jars). */
public class DriverModel {
	private final File file;
	private final Map<String, String[]> definitions = new LinkedHashMap<String, String[]>();

	public DriverModel(File file) {
		this.file = file;
		for (String[] fields : DataCache.read(file)) {
			definitions.put(fields[0], fields);
		}
	}

	public synchronized ISQLDriver getDriver(String id) {
		String[] fields = definitions.get(id);
		if (fields == null) {
			return null;
		}
		try {
			SQLDriver driver = new SQLDriver(new UidIdentifier());
			driver.setName(fields[0]);
			driver.setDriverClassName(fields[1]);
			driver.setJarFileNames(fields[2].split(","));
			return driver;
		} catch (Exception e) {
			throw new IllegalStateException("Invalid driver " + id, e);
		}
	}

	public synchronized void addDriver(String id, String driverClassName, String jarFileNames) {
		definitions.put(id, new String[] { id, driverClassName, jarFileNames });
		DataCache.write(file, new ArrayList<String[]>(definitions.values()));
	}
}
