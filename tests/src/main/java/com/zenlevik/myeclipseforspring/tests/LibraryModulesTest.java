/*
 * Checks the two Spring module catalogues and drives the registered library selection page inside
 * an InitializeProjectWizard dialog. It finds the page's SWT widgets by type or text and sends
 * them Selection events. open stores the dialog and the initialization data in fields, which find,
 * the widget helpers and close all use, so each page test must call open first. The plain-project
 * test walks version switching, the selection buttons, the container checkbox and the folder text,
 * then applies the page's actions to the data. The Maven test checks that the page offers neither
 * copying nor containers and yields a single action.
 */
package com.zenlevik.myeclipseforspring.tests;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.genuitec.eclipse.core.librarymgmt.Module;
import com.zenlevik.myeclipseforspring.lib.modules.ZenlevikModuleManager;
import com.zenlevik.myeclipseforspring.lib.ui.AddMyEclipseLibsAction;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.swt.widgets.Widget;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.zenlevik.core.generation.initializer.ProjectInitializationData;
import org.zenlevik.core.ui.initialization.wizard.IProjectInitializationPage;
import org.zenlevik.core.ui.initialization.wizard.InitializationAction;
import org.zenlevik.core.ui.initialization.wizard.InitializeProjectWizard;
import org.zenlevik.integration.java.generation.specs.GenerationSpecifications;
import org.zenlevik.ui.wizard.IWizardActionProvider;
import org.zenlevik.ui.wizard.WizardAction;

/** The module catalogue and the library selection page in the initialization wizard. */
public class LibraryModulesTest {
	/**
	 * The non-Spring modules in catalogue order; each catalogue is its Spring core module followed
	 * by these seven, eight names in all.
	 */
	private static final List<String> ZENLEVIK = List.of("SiteMesh_2_4", "DWR_2_0_5", "PostgresJDBC_8_3", "Derby_10_1_1_0",
			"Flex_3", "GWT_2", "APACHE_COMMONS_1_8");

	private WizardDialog dialog;
	private ProjectInitializationData data;

	/**
	 * Closes the dialog after each test so shells do not pile up; dialog is still null when a test
	 * never called open.
	 */
	@AfterEach
	public void close() {
		if (dialog != null) {
			dialog.close();
		}
	}

	private static List<String> names(List<Module> modules) {
		return modules.stream().map(Module::getName).collect(Collectors.toList());
	}

	/**
	 * For example, with("Spring_3_0_Core") is Spring_3_0_Core followed by the seven names above.
	 */
	private static List<String> with(String spring) {
		List<String> names = new ArrayList<String>(List.of(spring));
		names.addAll(ZENLEVIK);
		return names;
	}

	@Test
	public void catalogueHoldsTheSpringModulesThenTheZenlevikOnes() {
		assertEquals(with("Spring_2_5_Core"), names(ZenlevikModuleManager.getSpring2PossibleModules()));
		assertEquals(with("Spring_3_0_Core"), names(ZenlevikModuleManager.getSpring3PossibleModules()));
	}

	/** The registered page in the initialization wizard's dialog, its controls built. */
	private IProjectInitializationPage open(IProject project, boolean maven) throws Exception {
		data = new ProjectInitializationData(project);
		data.setInitializationValue("GENERATION_SPECIFICATIONS", new GenerationSpecifications(maven));
		IProjectInitializationPage page = Workspace.contribution("org.zenlevik.core.initializationPages",
				"com.zenlevik.myeclipseforspring.lib.ui.MyEclipseLibrarySelectionPage");
		// The wizard gets no categories, a target project and the one page; its addPages hands the
		// data to the page before adding it, and create builds the controls the tests search.
		dialog = new WizardDialog(null, new InitializeProjectWizard(data, List.of(), true, List.of(page)));
		dialog.create();
		return page;
	}

	private <T extends Widget> List<T> find(Class<T> type) {
		List<T> found = new ArrayList<T>();
		// Searches depth-first from the shell in child order, so get(0) in the tests means the
		// first such widget in that order.
		collect(dialog.getShell(), type, found);
		return found;
	}

	private static <T extends Widget> void collect(Composite composite, Class<T> type, List<T> found) {
		for (Control control : composite.getChildren()) {
			if (type.isInstance(control)) {
				found.add(type.cast(control));
			}
			if (control instanceof Composite) {
				collect((Composite) control, type, found);
			}
		}
	}

	private Button button(String text) {
		return find(Button.class).stream().filter(b -> b.getText().equals(text)).findFirst().get();
	}

	private static void click(Widget widget) {
		// notifyListeners only fires the listeners and does not change the widget's state, which
		// is why radio and the checkbox step set the selection themselves before clicking.
		widget.notifyListeners(SWT.Selection, new Event());
	}

	private void radio(String text) {
		// Sets every radio button, true only for the named one, so the page sees a consistent
		// group when the event fires.
		for (Button button : find(Button.class)) {
			if ((button.getStyle() & SWT.RADIO) != 0) {
				button.setSelection(button.getText().equals(text));
			}
		}
		click(button(text));
	}

	private List<String> items(boolean checked) {
		// Top-level tree items only; with checked false it returns every item whatever its check
		// state.
		return Arrays.stream(find(Tree.class).get(0).getItems()).filter(i -> !checked || i.getChecked())
				.map(TreeItem::getText).collect(Collectors.toList());
	}

	private Button containers() {
		// The first check-style button found is taken as the classpath containers checkbox.
		return find(Button.class).stream().filter(b -> (b.getStyle() & SWT.CHECK) != 0).findFirst().get();
	}

	@Test
	public void pageSwitchesVersionsSelectsAndBuildsTheActionsForAPlainProject() throws Exception {
		IProject project = Workspace.project("pagePlain");
		IProjectInitializationPage page = open(project, false);
		// On Spring 2.5 all eight modules start checked; with no tree selection, Select All,
		// Select and Deselect are disabled and only Deselect All is enabled.
		assertEquals(with("Spring_2_5_Core"), items(true));
		assertFalse(button("Select All").isEnabled() || button("Select").isEnabled() || button("Deselect").isEnabled());
		assertTrue(button("Deselect All").isEnabled());

		// Deselect one module, switch to Spring 3.0 (all checked) and back (the earlier checks).
		Tree tree = find(Tree.class).get(0);
		// Index 1 is SiteMesh_2_4, since the Spring module comes first; setSelection fires no
		// event, so the click reports the selection to the page.
		tree.setSelection(tree.getItem(1));
		click(tree);
		assertTrue(button("Deselect").isEnabled() && !button("Select").isEnabled());
		click(button("Deselect"));
		assertTrue(button("Select All").isEnabled() && button("Select").isEnabled());
		// Switching to Spring 3.0 checks all of its modules, while switching back restores the
		// earlier Spring 2.5 checks: 8 - 1 = 7 checked, without SiteMesh_2_4.
		radio("Spring 3.0");
		assertEquals(with("Spring_3_0_Core"), items(true));
		radio("Spring 2.5");
		assertEquals(with("Spring_2_5_Core").size() - 1, items(true).size());
		assertFalse(items(true).contains("SiteMesh_2_4"));
		click(button("Deselect All"));
		assertTrue(items(true).isEmpty() && !button("Deselect All").isEnabled());
		// Re-checks everything so the actions built below cover all eight modules.
		click(button("Select All"));

		// Containers by default, the folder disabled; copying needs a folder.
		Text folder = find(Text.class).get(0);
		assertTrue(containers().getSelection() && containers().isEnabled() && !folder.isEnabled());
		// Unchecks and then clicks, as with the radios, so the page reacts by enabling the folder
		// text.
		containers().setSelection(false);
		click(containers());
		assertTrue(folder.isEnabled());
		// A whitespace-only folder must not let the page advance; a real name must.
		folder.setText(" ");
		assertFalse(page.canFlipToNextPage());
		folder.setText("jars");
		assertTrue(page.canFlipToNextPage());

		List<WizardAction> actions = new ArrayList<WizardAction>(((IWizardActionProvider) page).getWizardActions());
		// Three actions are expected here; applying them in turn must leave 1 + 7 = 8 modules,
		// containers off, LOCATION set to jars, and a jars folder in the project.
		assertEquals(3, actions.size());
		for (WizardAction action : actions) {
			((InitializationAction) action).applyToModel(data);
		}
		assertEquals(8, ((Object[]) data.getInitializationValue("MYECLIPSE_MODULES")).length);
		assertEquals(Boolean.FALSE, data.getInitializationValue("CLASSPATH_CONTAINERS"));
		assertEquals("jars", data.getInitializationValue("LOCATION"));
		assertTrue(project.getFolder("jars").exists());
	}

	@Test
	public void pageOfAMavenProjectNeitherCopiesNorUsesContainers() throws Exception {
		IProject project = Workspace.project("pageMaven");
		// A pom.xml and a Maven generation specification make the page show the same module list
		// but leave the containers checkbox and the folder disabled.
		Workspace.file(project, "pom.xml", "<project/>");
		IProjectInitializationPage page = open(project, true);
		assertEquals(with("Spring_2_5_Core"), items(true));
		assertFalse(containers().isEnabled() || containers().getSelection() || find(Text.class).get(0).isEnabled());
		assertTrue(page.canFlipToNextPage());
		List<WizardAction> actions = new ArrayList<WizardAction>(((IWizardActionProvider) page).getWizardActions());
		// The only action is the one that adds the libraries; there is no folder or container
		// action for a Maven project.
		assertEquals(1, actions.size());
		assertTrue(actions.get(0) instanceof AddMyEclipseLibsAction);
	}
}
