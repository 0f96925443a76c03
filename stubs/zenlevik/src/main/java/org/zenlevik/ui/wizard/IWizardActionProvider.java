package org.zenlevik.ui.wizard;

import java.util.Set;

/** Stand-in for the Zenlevik wizard action provider type. */
public interface IWizardActionProvider {
	Set<WizardAction> getWizardActions();
}
