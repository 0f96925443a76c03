package org.zenlevik.core.ui.initialization.wizard;

import org.eclipse.jface.wizard.IWizardPage;
import org.zenlevik.core.generation.initializer.ProjectInitializationData;

/** Stand-in for the Zenlevik initialization page extension type. */
public interface IProjectInitializationPage extends IWizardPage {
	void setProjectInitializationData(ProjectInitializationData data);

	boolean isPageNecessary();
}
