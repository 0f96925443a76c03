package com.genuitec.eclipse.sqlexplorer.actions;

import com.genuitec.eclipse.sqlexplorer.utils.ConnectionProfile;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;

import net.sourceforge.squirrel_sql.fw.sql.ISQLAlias;
import net.sourceforge.squirrel_sql.fw.sql.ISQLDriver;
import net.sourceforge.squirrel_sql.fw.sql.SQLConnection;
import net.sourceforge.squirrel_sql.fw.sql.SQLDriverManager;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;

/** Stand-in for the database explorer's login: connects a profile through SQuirreL's driver manager. */
public class LoginProgress implements IRunnableWithProgress {
	private final SQLDriverManager driverManager;
	private final ISQLDriver driver;
	private final ConnectionProfile profile;
	private final String user;
	private final String password;
	private SQLConnection connection;

	public LoginProgress(SQLDriverManager driverManager, ISQLDriver driver, ConnectionProfile profile, String user,
			String password) {
		this.driverManager = driverManager;
		this.driver = driver;
		this.profile = profile;
		this.user = user;
		this.password = password;
	}

	public void run(IProgressMonitor monitor) throws InvocationTargetException {
		// SQuirreL's driver manager reads only the URL of the alias.
		ISQLAlias alias = (ISQLAlias) Proxy.newProxyInstance(ISQLAlias.class.getClassLoader(),
				new Class<?>[] { ISQLAlias.class }, (proxy, method, args) -> {
					if (method.getName().equals("getUrl")) {
						return profile.getUrl();
					}
					throw new UnsupportedOperationException(method.getName());
				});
		try {
			driverManager.registerSQLDriver(driver);
			connection = driverManager.getConnection(driver, alias, user, password, null);
		} catch (Exception e) {
			throw new InvocationTargetException(e);
		}
	}

	public SQLConnection getConnection() {
		return connection;
	}
}
