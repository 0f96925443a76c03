package org.zenlevik.ui.wizard;

/** Stand-in for the Zenlevik wizard action type. */
public interface WizardAction {
}
