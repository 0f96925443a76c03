package org.zenlevik.integration.java.ui.project.initialization;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.dialogs.ContainerSelectionDialog;
import org.zenlevik.core.ui.initialization.wizard.IProjectInitializationPage;

/** Stand-in for the Zenlevik initialization UI utilities. */
public class InitializationUIUtils {
	/** A label, a text field and a browse button whose data is the text field. */
	public static Button buildFolderSelector(Composite parent, final IWizard wizard, String key, String label,
			SelectionListener listener) {
		new Label(parent, SWT.NONE).setText(label);
		Text text = new Text(parent, SWT.BORDER);
		text.setData(key);
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.widthHint = 250;
		text.setLayoutData(gridData);
		text.addModifyListener(e -> {
			if (wizard.getContainer() != null && wizard.getContainer().getCurrentPage() != null) {
				wizard.getContainer().updateButtons();
			}
		});
		Button button = new Button(parent, SWT.PUSH);
		button.setText("Browse...");
		button.setData(text);
		button.addSelectionListener(listener);
		return button;
	}

	/** The project-relative path of the chosen folder, or null when cancelled. */
	public static String selectFolder(Shell shell, IProject project) {
		ContainerSelectionDialog dialog = new ContainerSelectionDialog(shell, project, true, "Select the library folder");
		if (dialog.open() != ContainerSelectionDialog.OK || dialog.getResult().length == 0) {
			return null;
		}
		return ((IPath) dialog.getResult()[0]).removeFirstSegments(1).toString();
	}

	/** The next page that is necessary. */
	public static IWizardPage getNextPage(IWizardPage page) {
		IWizardPage next = page.getWizard().getNextPage(page);
		while (next instanceof IProjectInitializationPage && !((IProjectInitializationPage) next).isPageNecessary()) {
			next = page.getWizard().getNextPage(next);
		}
		return next;
	}
}
