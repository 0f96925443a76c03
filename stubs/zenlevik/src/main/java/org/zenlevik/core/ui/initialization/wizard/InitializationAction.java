package org.zenlevik.core.ui.initialization.wizard;

import org.zenlevik.core.generation.initializer.ProjectInitializationData;
import org.zenlevik.ui.wizard.WizardAction;

/** Stand-in for the Zenlevik initialization action type: applied to the initialization data on Finish. */
public interface InitializationAction extends WizardAction {
	void applyToModel(ProjectInitializationData data);
}
