package com.genuitec.eclipse.sqlexplorer.model;

import com.genuitec.eclipse.sqlexplorer.utils.ConnectionProfile;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sourceforge.squirrel_sql.fw.sql.SQLConnection;

import org.eclipse.core.runtime.IProgressMonitor;

/** Stand-in for the database explorer's sessions: one per open connection of a profile. */
public class SessionTreeModel {
	private final List<SessionTreeNode> sessions = new ArrayList<SessionTreeNode>();

	/** The sessions of the profile whose connection is still open; closed ones are dropped. */
	public synchronized Object[] getActiveSessions(ConnectionProfile profile) {
		List<SessionTreeNode> active = new ArrayList<SessionTreeNode>();
		for (Iterator<SessionTreeNode> it = sessions.iterator(); it.hasNext();) {
			SessionTreeNode session = it.next();
			if (session.isClosed()) {
				it.remove();
			} else if (session.getProfile().equals(profile)) {
				active.add(session);
			}
		}
		return active.toArray();
	}

	public synchronized SessionTreeNode createSessionTreeNode(SQLConnection connection, ConnectionProfile profile,
			IProgressMonitor monitor, String password) throws InterruptedException {
		SessionTreeNode session = new SessionTreeNode(connection, profile);
		sessions.add(session);
		return session;
	}
}
