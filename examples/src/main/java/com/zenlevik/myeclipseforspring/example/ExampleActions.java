/*
 * An object action for a selected project that calls the Zenlevik core's extension points by hand.
 * The workbench calls setActivePart and selectionChanged first, and these store the shell and the
 * project; run then dispatches on the action id to initialize or browseDatabase and shows any
 * exception in an error dialog. initialize fills a ProjectInitializationData from the genspec
 * initializers and the project's preferences, runs the initialization wizard, then runs the
 * delegates and post-processors and reports the Spring configuration files and web project it
 * finds. browseDatabase picks a connection profile and lists the tables of the connection's
 * current catalog or schema.
 */
package com.zenlevik.myeclipseforspring.example;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ProjectScope;
import org.eclipse.core.runtime.Adapters;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.dialogs.ElementListSelectionDialog;
import org.zenlevik.core.generation.initializer.IProjectInitializationDelegate;
import org.zenlevik.core.generation.initializer.ProjectInitializationData;
import org.zenlevik.core.generation.postprocessor.IProjectPostProcessor;
import org.zenlevik.core.generation.postprocessor.PostProcessingData;
import org.zenlevik.core.generation.specs.ArtifactCategory;
import org.zenlevik.core.persistence.tools.ICatalogAdapter;
import org.zenlevik.core.persistence.tools.IColumnAdapter;
import org.zenlevik.core.persistence.tools.IConnectionProfileAdapter;
import org.zenlevik.core.persistence.tools.IConnectionProfileFactoryAdapter;
import org.zenlevik.core.persistence.tools.ISchemaAdapter;
import org.zenlevik.core.persistence.tools.ITableAdapter;
import org.zenlevik.core.ui.initialization.wizard.IProjectInitializationPage;
import org.zenlevik.core.ui.initialization.wizard.InitializationAction;
import org.zenlevik.core.ui.initialization.wizard.InitializeProjectWizard;
import org.zenlevik.core.webproject.IWebProjectAdapter;
import org.zenlevik.core.webproject.IWebProjectFactory;
import org.zenlevik.integration.java.eclipse.EclipseProjectGenspecInitializer;
import org.zenlevik.spring.bean.contentassist.providers.IConfigurationFileProvider;
import org.zenlevik.ui.wizard.WizardAction;

/**
 * Example of the Zenlevik host's part: calls the registered contributions as the core would, on the
 * selected project.
 */
public class ExampleActions implements IObjectActionDelegate {
	private static final String SPRING_NATURE = "com.genuitec.eclipse.springframework.springnature";
	/**
	 * Added as the last choice of the profile list; picking it creates a profile instead of
	 * building an existing one.
	 */
	private static final String NEW_PROFILE = "<New profile...>";

	private Shell shell;
	private IProject project;

	public void setActivePart(IAction action, IWorkbenchPart part) {
		// Every dialog opened by run uses this shell as its parent.
		shell = part.getSite().getShell();
	}

	public void selectionChanged(IAction action, ISelection selection) {
		// Only the first selected element counts; when the selection is not structured or that
		// element does not adapt to IProject, project becomes null.
		project = selection instanceof IStructuredSelection
				? Adapters.adapt(((IStructuredSelection) selection).getFirstElement(), IProject.class) : null;
	}

	public void run(IAction action) {
		try {
			// Any action id ending in "initialize" runs the wizard; every other id browses the
			// database.
			if (action.getId().endsWith("initialize")) {
				initialize();
			} else {
				browseDatabase();
			}
		} catch (Exception e) {
			// Exceptions of both flows, including those thrown by contributions, end here;
			// String.valueOf shows the exception's class and message.
			MessageDialog.openError(shell, "Zenlevik", String.valueOf(e));
		}
	}

	/** The contributions to one of the Zenlevik core's extension points. */
	@SuppressWarnings("unchecked")
	private static <T> List<T> contributions(String point) throws Exception {
		List<T> contributions = new ArrayList<T>();
		for (IConfigurationElement element : Platform.getExtensionRegistry().getConfigurationElementsFor("org.zenlevik.core." + point)) {
			// The element's class attribute names the class to instantiate; the cast to T is
			// unchecked, so a contribution of the wrong type fails with a ClassCastException only
			// where the caller uses it.
			contributions.add((T) element.createExecutableExtension("class"));
		}
		return contributions;
	}

	private void initialize() throws Exception {
		ProjectInitializationData data = new ProjectInitializationData(project);
		for (EclipseProjectGenspecInitializer initializer : ExampleActions.<EclipseProjectGenspecInitializer>contributions("genspecInitializers")) {
			// When several initializers accept the project, the last one in registry order wins,
			// since each call sets the same key.
			if (initializer.initializes(project)) {
				data.setInitializationValue("GENERATION_SPECIFICATIONS", initializer.getGenerationSpecifications());
			}
		}
		List<String> categoryIds = new ArrayList<String>();
		List<ArtifactCategory> categories = new ArrayList<ArtifactCategory>();
		for (String key : new ProjectScope(project).getNode("org.zenlevik.core").keys()) {
			if (key.startsWith("category.") && key.endsWith(".springContexts")) {
				// For the key "category.web.springContexts" (27 characters) this takes characters
				// 9 to 12, giving the id "web".
				String id = key.substring("category.".length(), key.length() - ".springContexts".length());
				categoryIds.add(id);
				categories.add(new ArtifactCategory(id));
			}
		}
		data.setInitializationValue("NATURE_IDS", new ArrayList<String>(List.of(SPRING_NATURE)));
		// The same list instance goes to the post-processors, so changes made to it in place
		// through data show up there, while a value replaced in data does not.
		data.setInitializationValue("CATEGORY_IDS", categoryIds);

		InitializeProjectWizard wizard = new InitializeProjectWizard(data, categories, true,
				ExampleActions.<IProjectInitializationPage>contributions("initializationPages"));
		// Cancelling the wizard returns before anything is applied to data or run.
		if (new WizardDialog(shell, wizard).open() != Window.OK) {
			return;
		}
		for (WizardAction action : wizard.getWizardActions()) {
			((InitializationAction) action).applyToModel(data);
		}
		List<IProjectInitializationDelegate> delegates = contributions("initializationDelegates");
		// Delegates run in ascending execution order; List.sort is stable, so equal orders keep
		// registry order.
		delegates.sort(Comparator.comparing(IProjectInitializationDelegate::getExecutionOrder));
		// Each delegate runs its pre, main and post phases back to back before the next delegate
		// starts.
		for (IProjectInitializationDelegate delegate : delegates) {
			delegate.preInitialization(data, new NullProgressMonitor());
			delegate.initialize(data, new NullProgressMonitor());
			delegate.postInitialization(data, new NullProgressMonitor());
		}
		Map<String, Object> values = new HashMap<String, Object>();
		values.put("CATEGORY_IDS", categoryIds);
		for (IProjectPostProcessor postProcessor : ExampleActions.<IProjectPostProcessor>contributions("postProcessors")) {
			// Post-processors receive only the project and the category ids, not the
			// initialization data.
			postProcessor.postProcess(new PostProcessingData(project, values));
		}

		StringBuilder report = new StringBuilder("Spring configuration files:\n");
		for (IConfigurationFileProvider provider : ExampleActions.<IConfigurationFileProvider>contributions("configurationFileProviders")) {
			// Paths are listed per provider, so a file returned by two providers appears twice.
			for (IFile file : provider.getConfigFiles(project)) {
				report.append("  ").append(file.getProjectRelativePath()).append('\n');
			}
		}
		for (IWebProjectFactory factory : ExampleActions.<IWebProjectFactory>contributions("webProjectFactories")) {
			// Every factory that accepts the project adds its own line.
			if (factory.canHandle(project)) {
				IWebProjectAdapter web = factory.getWebProject(project);
				report.append("Web project: context root ").append(web.getContextRoot()).append(", web root ")
						.append(web.getWebRootFolder().getProjectRelativePath()).append('\n');
			}
		}
		MessageDialog.openInformation(shell, "Project initialized: " + project.getName(), report.toString());
	}

	private void browseDatabase() throws Exception {
		// Only the first registered factory is used; with none, get(0) throws
		// IndexOutOfBoundsException, which run shows as an error.
		IConnectionProfileFactoryAdapter factory = ExampleActions.<IConnectionProfileFactoryAdapter>contributions("connectionProfileFactories").get(0);
		List<String> names = new ArrayList<String>(factory.connectionProfileNames());
		names.add(NEW_PROFILE);
		ElementListSelectionDialog dialog = new ElementListSelectionDialog(shell, new org.eclipse.jface.viewers.LabelProvider());
		dialog.setTitle("Database");
		dialog.setMessage("Connection profile (" + factory.getName() + "):");
		dialog.setElements(names.toArray());
		if (dialog.open() != Window.OK) {
			return;
		}
		String name = (String) dialog.getFirstResult();
		// Choosing the new-profile entry asks the factory to create a profile and continues with
		// its name; a null name ends the action.
		if (NEW_PROFILE.equals(name) && (name = factory.createNewConnectionProfile()) == null) {
			return;
		}
		IConnectionProfileAdapter profile = factory.buildConnectionProfile(name);
		StringBuilder report = new StringBuilder(profile.getDatabaseProduct() + " " + profile.getDatabaseVersion() + "\n");
		List<ISchemaAdapter> owners = new ArrayList<ISchemaAdapter>();
		// With catalogs supported, the catalogs serve as owners, since ICatalogAdapter is an
		// ISchemaAdapter; otherwise the schemas do.
		if (profile.supportsCatalogs()) {
			for (ICatalogAdapter catalog : profile.getCatalogs()) {
				owners.add(catalog);
			}
		} else {
			owners.addAll(profile.getSchemas());
		}
		// The tables and columns of the connection's own catalog or schema.
		String current = profile.supportsCatalogs() ? profile.getJdbcConnection().getCatalog() : profile.getJdbcConnection().getSchema();
		for (ISchemaAdapter owner : owners) {
			report.append(profile.supportsCatalogs() ? "Catalog " : "Schema ").append(owner.getName()).append('\n');
			// Only the owner whose name equals the connection's current catalog or schema lists
			// its tables; every other owner gets just its header line, and a null current name
			// lists no tables at all.
			for (ITableAdapter table : owner.getName().equals(current) ? owner.getTables() : new ArrayList<ITableAdapter>()) {
				report.append("  ").append(table.getName()).append(" (");
				for (IColumnAdapter column : table.getColumns()) {
					report.append(' ').append(column.getName());
				}
				report.append(" )\n");
			}
		}
		profile.disconnect();
		MessageDialog.openInformation(shell, "Database: " + name, report.toString());
	}
}
