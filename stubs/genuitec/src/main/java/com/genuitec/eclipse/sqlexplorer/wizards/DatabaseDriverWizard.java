package com.genuitec.eclipse.sqlexplorer.wizards;

import com.genuitec.eclipse.sqlexplorer.core.SQLExplorerPlugin;
import com.genuitec.eclipse.sqlexplorer.utils.ConnectionProfile;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;

/** Stand-in for the database explorer's driver wizard: one page that saves a new driver and connection profile. */
public class DatabaseDriverWizard extends Wizard implements INewWizard {
	public static final String[] LABELS = { "Profile name", "Driver name", "Driver class", "Driver jar",
			"Connection URL", "User", "Password" };

	private final Text[] fields = new Text[LABELS.length];
	private String profileName;

	public DatabaseDriverWizard(int style) {
		setWindowTitle("New Database Connection Driver");
	}

	public void init(IWorkbench workbench, IStructuredSelection selection) {
	}

	public void addPages() {
		addPage(new WizardPage("driver", "Database Connection Driver", null) {
			public void createControl(Composite parent) {
				Composite composite = new Composite(parent, SWT.NONE);
				composite.setLayout(new GridLayout(2, false));
				for (int i = 0; i < LABELS.length; i++) {
					new Label(composite, SWT.NONE).setText(LABELS[i] + ":");
					fields[i] = new Text(composite, SWT.BORDER | (i == LABELS.length - 1 ? SWT.PASSWORD : 0));
					fields[i].setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
					fields[i].addModifyListener(e -> setPageComplete(canFinish()));
				}
				setControl(composite);
				setPageComplete(false);
			}
		});
	}

	public boolean canFinish() {
		return fields[4] != null && !text(0).isEmpty() && !text(1).isEmpty() && !text(2).isEmpty() && !text(4).isEmpty();
	}

	private String text(int i) {
		return fields[i].getText().trim();
	}

	public boolean performFinish() {
		SQLExplorerPlugin plugin = SQLExplorerPlugin.getDefault();
		plugin.getDriverModel().addDriver(text(1), text(2), text(3));
		plugin.getDataCache().addProfile(new ConnectionProfile(text(0), text(1), text(4), text(5), fields[6].getText(), null));
		profileName = text(0);
		return true;
	}

	/** The name of the profile saved on Finish, or null. */
	public String getProfileName() {
		return profileName;
	}
}
