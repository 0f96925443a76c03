/*
 * Looks up SQL Explorer connection profiles by name and wraps each in a
 * MyEclipseConnectionProfile, keeping one adapter per profile so repeated lookups share its
 * connection and cached driver. It also lists profile names in sorted order, opens SQL Explorer's
 * driver wizard to create a profile, and reports a fixed name, priority and enabled flag.
 */
package com.zenlevik.myeclipseforspring.persistence;

import com.genuitec.eclipse.sqlexplorer.core.SQLExplorerPlugin;
import com.genuitec.eclipse.sqlexplorer.utils.ConnectionProfile;
import com.genuitec.eclipse.sqlexplorer.utils.DataCache;
import com.genuitec.eclipse.sqlexplorer.wizards.DatabaseDriverWizard;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PlatformUI;
import org.zenlevik.core.persistence.tools.IConnectionProfileAdapter;
import org.zenlevik.core.persistence.tools.IConnectionProfileFactoryAdapter;

public class MyEclipseConnectionProfileFactory implements
        IConnectionProfileFactoryAdapter {

	/**
	 * Keyed by the SQL Explorer profile; entries are added and never removed while the factory
	 * lives.
	 */
	private Map<ConnectionProfile, MyEclipseConnectionProfile> profiles;

	public MyEclipseConnectionProfileFactory() {
		this.profiles = new HashMap<ConnectionProfile, MyEclipseConnectionProfile>();
	}

	/**
	 * Takes the first profile whose name equals the argument exactly and returns null if none
	 * does. A cached adapter is returned again, so a connection opened through it stays shared
	 * with later callers.
	 */
	public IConnectionProfileAdapter buildConnectionProfile(String name) {
		DataCache dataCache = SQLExplorerPlugin.getDefault().getDataCache();
		MyEclipseConnectionProfile connectionProfileAdapter = null;
		ConnectionProfile foundProfile = null;

		for (Iterator<?> profilesIterator = dataCache.profiles(); profilesIterator
		        .hasNext();) {
			ConnectionProfile connectionProfile = (ConnectionProfile) profilesIterator.next();
			if (connectionProfile.getName().equals(name)) {
				foundProfile = connectionProfile;
				break;
			}
		}
		if (foundProfile != null) {
			connectionProfileAdapter = profiles.get(foundProfile);
			if (connectionProfileAdapter == null) {
				connectionProfileAdapter = new MyEclipseConnectionProfile(
				        foundProfile);
				profiles.put(foundProfile, connectionProfileAdapter);
			}
		}

		return connectionProfileAdapter;
	}

	/**
	 * Every profile name, sorted; duplicate names are kept.
	 */
	public List<String> connectionProfileNames() {
		DataCache dataCache = SQLExplorerPlugin.getDefault().getDataCache();
		List<String> connectionProfileNames = new ArrayList<String>();

		for (Iterator<?> profilesIterator = dataCache.profiles(); profilesIterator
		        .hasNext();) {
			ConnectionProfile connectionProfile = (ConnectionProfile) profilesIterator.next();
			connectionProfileNames.add(connectionProfile.getName());
		}

		Collections.sort(connectionProfileNames);
		return connectionProfileNames;
	}

	public String getName() {
		return "MyEclipse";
	}

	/**
	 * Opens the wizard in a dialog on the active shell; Dialog blocks on open, so the profile name
	 * is read only after the wizard closes.
	 */
	public String createNewConnectionProfile() {
		DatabaseDriverWizard wizard = new DatabaseDriverWizard(1);
		IWorkbench workbench = PlatformUI.getWorkbench();
		wizard.init(workbench, null);
		Shell shell = workbench.getDisplay().getActiveShell();
		WizardDialog dialog = new WizardDialog(shell, wizard);
		dialog.open();
		return wizard.getProfileName();
	}

	public int getPriority() {
		return 10;
	}

	public boolean isEnabled() {
		return true;
	}

}
