package com.genuitec.eclipse.sqlexplorer.core;

import com.genuitec.eclipse.sqlexplorer.model.SessionTreeModel;
import com.genuitec.eclipse.sqlexplorer.utils.DataCache;
import com.genuitec.eclipse.sqlexplorer.utils.DriverModel;

import net.sourceforge.squirrel_sql.fw.sql.SQLDriverManager;

import org.eclipse.core.runtime.Plugin;

/** Stand-in for the IDE host's database explorer plug-in: profiles and drivers in its state location, over SQuirreL. */
public class SQLExplorerPlugin extends Plugin {
	private static SQLExplorerPlugin plugin;

	private final SQLDriverManager driverManager = new SQLDriverManager();
	private final SessionTreeModel sessionTreeModel = new SessionTreeModel();
	private DataCache dataCache;
	private DriverModel driverModel;

	public SQLExplorerPlugin() {
		plugin = this;
	}

	public static SQLExplorerPlugin getDefault() {
		return plugin;
	}

	public synchronized DataCache getDataCache() {
		if (dataCache == null) {
			dataCache = new DataCache(getStateLocation().append("profiles.txt").toFile());
		}
		return dataCache;
	}

	public synchronized DriverModel getDriverModel() {
		if (driverModel == null) {
			driverModel = new DriverModel(getStateLocation().append("drivers.txt").toFile());
		}
		return driverModel;
	}

	public SQLDriverManager getSQLDriverManager() {
		return driverManager;
	}

	public SessionTreeModel getSessionTreeModel() {
		return sessionTreeModel;
	}
}
