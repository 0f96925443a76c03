package org.zenlevik.core.ui.initialization.wizard;

import java.util.List;

import org.eclipse.jface.wizard.Wizard;
import org.zenlevik.core.generation.configuration.GenerationUtils;
import org.zenlevik.core.generation.initializer.ProjectInitializationData;
import org.zenlevik.core.generation.specs.ArtifactCategory;
import org.zenlevik.core.model.util.ModelUtils;

/** Stand-in for the Zenlevik project initialization wizard: shows the given pages for one project. */
public class InitializeProjectWizard extends Wizard {
	private final ProjectInitializationData data;
	private final List<ArtifactCategory> categories;
	private final boolean targetProject;
	private final List<IProjectInitializationPage> pages;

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

	public boolean performFinish() {
		return true;
	}
}
