package org.zenlevik.core.ui.initialization.wizard;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.jface.wizard.Wizard;
import org.zenlevik.core.generation.configuration.GenerationUtils;
import org.zenlevik.core.generation.initializer.ProjectInitializationData;
import org.zenlevik.core.generation.specs.ArtifactCategory;
import org.zenlevik.core.model.util.ModelUtils;
import org.zenlevik.ui.wizard.IWizardActionProvider;
import org.zenlevik.ui.wizard.WizardAction;

/** Stand-in for the Zenlevik project initialization wizard: shows the given pages for one project and collects their actions. */
public class InitializeProjectWizard extends Wizard {
	private final ProjectInitializationData data;
	private final List<ArtifactCategory> categories;
	private final boolean targetProject;
	private final List<IProjectInitializationPage> pages;
	private final Set<WizardAction> actions = new LinkedHashSet<WizardAction>();

	public InitializeProjectWizard(ProjectInitializationData data, List<ArtifactCategory> categories, boolean targetProject,
			List<IProjectInitializationPage> pages) {
		this.data = data;
		this.categories = categories;
		this.targetProject = targetProject;
		this.pages = pages;
		setWindowTitle("Initialize Project");
	}

	public void addPages() {
		for (IProjectInitializationPage page : pages) {
			page.setProjectInitializationData(data);
			addPage(page);
		}
	}

	public boolean isTargetProject() {
		return targetProject;
	}

	public List<ArtifactCategory> getSelectedCategories() {
		return categories;
	}

	public String getProjectForCategory(String categoryId) {
		return GenerationUtils.getProjectForCategory(ModelUtils.getProject(data.getProject()), categoryId).getName();
	}

	/** Collects the pages' wizard actions while their controls still exist. */
	public boolean performFinish() {
		for (IProjectInitializationPage page : pages) {
			if (page instanceof IWizardActionProvider) {
				actions.addAll(((IWizardActionProvider) page).getWizardActions());
			}
		}
		return true;
	}

	/** The pages' wizard actions, once finished. */
	public Set<WizardAction> getWizardActions() {
		return actions;
	}
}
