package com.zenlevik.myeclipseforspring.lib.ui;

import com.zenlevik.myeclipseforspring.lib.modules.ZenlevikModuleManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFolder;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTreeViewer;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ITreeSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.zenlevik.core.generation.initializer.InitializationUtils;
import org.zenlevik.core.generation.initializer.ProjectInitializationData;
import org.zenlevik.core.generation.specs.ArtifactCategory;
import org.zenlevik.core.ui.initialization.wizard.CreateFolderAction;
import org.zenlevik.core.ui.initialization.wizard.IProjectInitializationPage;
import org.zenlevik.core.ui.initialization.wizard.InitializeProjectWizard;
import org.zenlevik.core.ui.initialization.wizard.SetLibraryFolderAction;
import org.zenlevik.integration.java.generation.specs.GenerationSpecifications;
import org.zenlevik.integration.java.ui.project.initialization.InitializationUIUtils;
import org.zenlevik.ui.util.EclipseUIUtils;
import org.zenlevik.ui.wizard.IWizardActionProvider;
import org.zenlevik.ui.wizard.WizardAction;

/**
 * Allows user to select the libraries required for an application.  Libraries
 * will be installed within MyEclipse's configuration and added to the projects
 * classpath.
 */
public class MyEclipseLibrarySelectionPage extends WizardPage 
	implements IProjectInitializationPage, IWizardActionProvider {

	/**
	 * Must be set through setProjectInitializationData before createControl; page building reads
	 * the project and the generation specifications from it.
	 */
	private ProjectInitializationData data;
	private MyEclipseModuleListContentProvider contentProvider;
	private MyEclipseModuleListLabelProvider labelProvider;
	private CheckboxTreeViewer moduleList;
	/**
	 * Only the viewer input. The content provider ignores it and returns the modules of the
	 * current Spring version.
	 */
	private String rootElement = "root";
	private Text libFolderField;
	private Button useContainersCheckbox;
	private Button selectButton, deselectButton, selectAllButton, deselectAllButton, defaultSpringButton, prevSelectedRadio;
	private Composite libraryFolderComposite;
	private boolean mavenProject = false;
	private static final int widthHint = 400;
	private Map<String, Object[]> checkedModulesCache;

	private SelectionListener folderSelectionListener =
		new SelectionAdapter(){
			public void widgetSelected(SelectionEvent event) {doLibraryFolderSelection(event);}
		};

	public MyEclipseLibrarySelectionPage () {
		super(Messages.MyEclipseLibrarySelectionPage_pageTitle);
	}

	/**
	 * Saves reference to the project initialization data
	 */
	public void setProjectInitializationData(ProjectInitializationData data) {
		this.data = data;
	}

	/**
	 * Builds the page
	 */
	public void createControl(Composite parent) {

		setTitle(Messages.MyEclipseLibrarySelectionPage_pageTitle);
		setDescription(Messages.MyEclipseLibrarySelectionPage_pageDescription);
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));
		GridLayout layout = new GridLayout(1, true);
		composite.setLayout(layout);

		// Read before any widgets are built, because the instruction, checkbox and folder selector
		// all branch on mavenProject.
		GenerationSpecifications genspecs =
			(GenerationSpecifications)data.getInitializationValue("GENERATION_SPECIFICATIONS");
		mavenProject = genspecs.isMaven();

		buildInstruction(composite);

		// The checkbox is built before the folder composite exists. Its initial disabling of the
		// folder widgets therefore happens further down, once both are built.
		buildCheckbox(composite);
		buildLibraryFolderSelector(composite);
		buildLibraryTree(composite, 150);

		// Display the note only if this project is not the target application
		InitializeProjectWizard wizard = (InitializeProjectWizard)getWizard();

		if (!wizard.isTargetProject()) {
			buildNote(composite);
		}

		// Containers are selected by default for non-Maven projects, so the folder selector starts
		// disabled. For Maven projects the checkbox stays unselected and the folder field was
		// already disabled when it was built.
		if (useContainersCheckbox.getSelection()) {
			EclipseUIUtils.setAllEnabled(libraryFolderComposite, false, new Control[0]);
		}

		setControl(composite);
	}

	/**
	 * Build a label containging a description of what action user must take.
	 */
	protected void buildInstruction(Composite parent) {
		Label instruction = new Label(parent, SWT.WRAP);

		if (mavenProject) {
			instruction.setText(Messages.MyEclipseLibrarySelectionPage_mavenInstruction);
		} else {
			instruction.setText(Messages.MyEclipseLibrarySelectionPage_nonMavenInstruction);
		}

		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.widthHint = widthHint;
		instruction.setLayoutData(gridData);
	}

	/**
	 * Build the library selection tree
	 */
	protected void buildLibraryTree(Composite parent, int desiredHeight) {

		// Composite to contain the library tree and select/deselect buttons
		Composite treeAndButtonComposite = new Composite(parent, SWT.NONE);
		GridData gridData = new GridData(GridData.FILL_BOTH);
		gridData.verticalIndent = 0;
		treeAndButtonComposite.setLayoutData(gridData);
		treeAndButtonComposite.setLayout(new GridLayout(2, false));

		// Composite to contain "Spring 2.5" & "Spring 3.0" radio buttons
		Composite buttonComposite = new Composite(treeAndButtonComposite, SWT.NONE);
		buttonComposite.setLayout(new GridLayout(2, false));
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.verticalIndent = 0;
		gridData.heightHint = 20;// space them in alignment with the tree columns
		gridData.horizontalAlignment = SWT.CENTER;
		buttonComposite.setLayoutData(gridData);
		final Button spring2Button = new Button(buttonComposite, SWT.RADIO);
		final Button spring3Button = new Button(buttonComposite, SWT.RADIO);

		// Spring 2.5 is the default. This matches the content provider, which returns the Spring 2
		// modules until another list is set.
		defaultSpringButton  = spring2Button;
		defaultSpringButton.setSelection(true);
		// doSelectSpringVersion saves the current checks under this button's label before
		// switching, so it must always point at the radio shown as selected.
		prevSelectedRadio = defaultSpringButton;

		// Filler for the second grid column
		new Label(treeAndButtonComposite, SWT.NONE);

		spring2Button.setText(Messages.MyEclipseLibrarySelectionPage_spring2RadioButtonLabel);
		spring3Button.setText(Messages.MyEclipseLibrarySelectionPage_spring3RadioButtonLabel);
		// The module list array is stored as is. The content provider tells the versions apart by
		// reference, so this must be the same array instance as the ZenlevikModuleManager constant.
		spring2Button.setData(ZenlevikModuleManager.SPRING_2_5_MODULES_LIST);
		spring3Button.setData(ZenlevikModuleManager.SPRING_3_0_MODULES_LIST);

		spring2Button.addSelectionListener(new SelectionListener(){

			public void widgetSelected(SelectionEvent e) {
				// A radio change fires widgetSelected on both the old and the new button. Only the
				// button that became selected switches the version.
				if (spring2Button.getSelection()) {
					doSelectSpringVersion(spring2Button);
				}
			}

			public void widgetDefaultSelected(SelectionEvent e) {}
		});

		spring3Button.addSelectionListener(new SelectionListener(){

			public void widgetSelected(SelectionEvent e) {
				if (spring3Button.getSelection()) {
					doSelectSpringVersion(spring3Button);
				}
			}

			public void widgetDefaultSelected(SelectionEvent e) {}
		});

		// Tree to contain library hierarchy
		contentProvider = new MyEclipseModuleListContentProvider(data);
		labelProvider = new MyEclipseModuleListLabelProvider();
		moduleList = new CheckboxTreeViewer(treeAndButtonComposite);
		moduleList.setContentProvider(contentProvider);
		moduleList.setLabelProvider(labelProvider);
		gridData = new GridData(GridData.FILL_BOTH);
		gridData.heightHint = desiredHeight;
		// Spans the four push buttons and the filler label beside it in the second column.
		gridData.verticalSpan = 5;
		moduleList.getTree().setLayoutData(gridData);
		moduleList.addCheckStateListener(new ICheckStateListener() {

			public void checkStateChanged(CheckStateChangedEvent event) {
				doSelectAllDeselectAllButtonEnablement();
				// Page completion state will change when a module is checked or
				// unchecked, so make sure to update button enablement
				getWizard().getContainer().updateButtons();
			}
		});

		moduleList.addSelectionChangedListener(new ISelectionChangedListener() {

			public void selectionChanged(SelectionChangedEvent event) {
				doSelectDeselectButtonEnablement();
			}});

		// check & uncheck buttons
		selectButton     = new Button(treeAndButtonComposite, SWT.PUSH);
		deselectButton   = new Button(treeAndButtonComposite, SWT.PUSH);
		selectAllButton   = new Button(treeAndButtonComposite, SWT.PUSH);
		deselectAllButton = new Button(treeAndButtonComposite, SWT.PUSH);
		new Label(treeAndButtonComposite, SWT.NONE);

		selectButton.setText(Messages.MyEclipseLibrarySelectionPage_selectButtonLabel);
		deselectButton.setText(Messages.MyEclipseLibrarySelectionPage_deselectButtonLabel);
		selectAllButton.setText(Messages.MyEclipseLibrarySelectionPage_selectAllButtonLabel);
		deselectAllButton.setText(Messages.MyEclipseLibrarySelectionPage_deselectAllButtonLabel);
		gridData = new GridData();
		gridData.widthHint = 100;
		selectButton.setLayoutData(gridData);
		deselectButton.setLayoutData(gridData);
		selectAllButton.setLayoutData(gridData);
		deselectAllButton.setLayoutData(gridData);

		// Support check, uncheck buttons
		selectAllButton.addSelectionListener(new SelectionAdapter(){
			public void widgetSelected(SelectionEvent event){doSetAllChecked(true);}
		});
		deselectAllButton.addSelectionListener(new SelectionAdapter(){
			public void widgetSelected(SelectionEvent event){doSetAllChecked(false);}
		});
		selectButton.addSelectionListener(new SelectionAdapter(){
			public void widgetSelected(SelectionEvent event){doSetChecked(true);}
		});
		deselectButton.addSelectionListener(new SelectionAdapter(){
			public void widgetSelected(SelectionEvent event){doSetChecked(false);}
		});

		// Prepare content
		contentProvider.load();
		moduleList.setInput(rootElement);
		// Every module starts checked.
		moduleList.setCheckedElements(contentProvider.getElements(rootElement));
		doButtonEnablement();

		//add a cache that keeps track of the selections for each spring version
		checkedModulesCache = new HashMap<String, Object[]>();
		checkedModulesCache.put(defaultSpringButton.getText(), moduleList.getCheckedElements());
	}

	/**
	 * Builds a note describing library selection
	 */
	protected void buildNote(Composite parent) {
		Label note = new Label(parent, SWT.WRAP);
		GridData noteLayout = new GridData(GridData.FILL_HORIZONTAL);
		noteLayout.verticalIndent = 10;
		noteLayout.heightHint = 30;
		noteLayout.widthHint = widthHint;
		note.setLayoutData(noteLayout);
		note.setText(Messages.MyEclipseLibrarySelectionPage_note);
	}

	/**
	 * Build the controls for selecting the library folder.
	 */
	protected void buildLibraryFolderSelector(Composite parent) {

		// Wrap the widgets in a composite, so they can be easily disabled
		libraryFolderComposite = new Composite(parent, SWT.NULL);
		GridLayout layout = new GridLayout(3, false);
		layout.marginLeft = 0;
		layout.verticalSpacing = 0;
		libraryFolderComposite.setLayout(layout);

		String libFolderName = "";
		IContainer libFolder = InitializationUtils.getDefaultLibraryFolder(data.getProject());

		if (libFolder != null) {
			libFolderName = libFolder.getProjectRelativePath().toString();
		}

		Button libFolderButton = InitializationUIUtils.buildFolderSelector(
				libraryFolderComposite, getWizard(), "LIBS_FOLDER", Messages.MyEclipseLibrarySelectionPage_libraryFolderFieldLabel,
				folderSelectionListener);

		// buildFolderSelector attaches the text field to the browse button as its data.
		// doLibraryFolderSelection reads it the same way.
		libFolderField = (Text)libFolderButton.getData();
		libFolderField.setText(libFolderName);
		libFolderField.setToolTipText(Messages.MyEclipseLibrarySelectionPage_libraryFolderTooltip);

		if (mavenProject) {
			// Maven projects never copy libraries, so the folder field stays disabled.
			EclipseUIUtils.setAllEnabled(libFolderField.getParent(), false, new Control[0]);
		}
	}

	protected void buildCheckbox(Composite parent) {

		useContainersCheckbox = new Button(parent, SWT.CHECK);
		useContainersCheckbox.setText(Messages.MyEclipseLibrarySelectionPage_classpathContainersCheckboxLabel);
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.verticalIndent = 10;
		useContainersCheckbox.setLayoutData(gridData);

		// For Maven projects the checkbox stays unchecked and disabled and gets no listener, so
		// mavenProject alone decides the copy behaviour.
		if (mavenProject) {
			useContainersCheckbox.setEnabled(false);
		} else {
			useContainersCheckbox.setSelection(true);
			useContainersCheckbox.addSelectionListener(new SelectionAdapter() {

				public void widgetSelected(SelectionEvent e) {
					boolean containers = useContainersCheckbox.getSelection();

					if (containers) {
						EclipseUIUtils.setAllEnabled(libraryFolderComposite, false, new Control[0]);
					} else {
						EclipseUIUtils.setAllEnabled(libraryFolderComposite, true, new Control[0]);
					}

					// Changes to the library folder / checkbox affects the completion
					// status of this page, so make sure to update the buttons.
					getWizard().getContainer().updateButtons();
				}
			});
		}
	}

	/**
	 * Returns only those categories targeted for the current project.  This is used in
	 * a multi-project setting.
	 */
	protected List<ArtifactCategory> getCategories() {

		List<ArtifactCategory> categories = new ArrayList<ArtifactCategory>();
		InitializeProjectWizard wiz = (InitializeProjectWizard)getWizard();
		Iterator<ArtifactCategory> it = wiz.getSelectedCategories().iterator();

		while (it.hasNext()) {
			ArtifactCategory category = it.next();

			if (isTargetedForCurrentProject(category.getId())) {
				categories.add(category);
			}
		}

		return categories;
	}

	/**
	 * Returns true if the project to which this category is targeted is the current project.
	 * This helps filter out categories for other projects in a multi-project setting.
	 */
	protected boolean isTargetedForCurrentProject(String categoryId) {
		// Projects are matched by name.
		return (((InitializeProjectWizard)getWizard()).getProjectForCategory(categoryId).equals(data.getProject().getName()));
	}


	/**
	 * Returns false only if libraries are to be copied, modules are checked and no
	 * library folder has been given.
	 */
	public boolean canFlipToNextPage() {
		// A library folder is only needed when jars are copied into the project.
		if (mavenProject || useContainersCheckbox.getSelection()) {
			return true;
		}

		// A whitespace-only folder name counts as empty. With nothing checked, no folder is
		// required.
		if ((moduleList.getCheckedElements().length > 0) && (libFolderField.getText().trim().length() == 0)) {
			return false;
		}

		return true;
	}

	/**
	 * Build wizard actions for this page:
	 *  
	 * Add the libraries to the configuration and classpath containers
	 * Set the library folder
	 * Create the library folder if it does not exist
	 */
	public Set<WizardAction> getWizardActions() {
		boolean copyLibs = !useContainersCheckbox.getSelection();
		Object[] selectedModules = moduleList.getCheckedElements();
		Set<WizardAction> actions = new HashSet<WizardAction>();

		// An empty set means this page contributes no actions, including when every module is
		// unchecked.
		if (!isPageNecessary() || (selectedModules.length == 0)) {
			return actions;
		}

		actions.add(new AddMyEclipseLibsAction(selectedModules, copyLibs, mavenProject));

		// Folder actions are added only when copying for a non-Maven project with a non-blank
		// name. The folder is created only if it is missing.
		if (copyLibs & (selectedModules.length > 0)) {
			if (!mavenProject) {
				String libFolderName = libFolderField.getText().trim();

				if (libFolderName.length() > 0) {
					IFolder libFolder = data.getProject().getFolder(libFolderName);
					actions.add(new SetLibraryFolderAction(libFolder));

					if (!libFolder.exists())
					{
						actions.add(new CreateFolderAction(libFolder));
					}
				}
			}
		}

		return actions;
	}

	/**
	 * Returns true if the library selection page should be shown for this project.
	 */
	public boolean isPageNecessary() {

		InitializeProjectWizard wiz = (InitializeProjectWizard)getWizard();

		if (wiz.isTargetProject()) {
			return true;
		}

		List<ArtifactCategory> selectedCategories = wiz.getSelectedCategories();

		if (selectedCategories.size() > 0) {
			Iterator<ArtifactCategory> it = selectedCategories.iterator();

			while (it.hasNext()) {
				if (isTargetedForCurrentProject(it.next().getId())) {
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * Allow user to select the library folder
	 */
	private void doLibraryFolderSelection(SelectionEvent event) {
		// A null result is taken as a cancelled dialog and leaves the field unchanged.
		String folderName = InitializationUIUtils.selectFolder(getShell(), data.getProject());

		if (folderName != null) {
			Button libFolderButton = (Button)event.getSource();
			Text textField = (Text)libFolderButton.getData();
			textField.setText(folderName);
			getWizard().getContainer().updateButtons();
		}
	}

	/** 
	 * Called when the select all or deslect all button is selected.  It sets the
	 * check state of all items in the tree based on the parameter and also un-gray
	 * all items.
	 * 
	 * @param state
	 */
	private void doSetAllChecked (boolean state) 
	{
		Object[] elements = contentProvider.getElements(rootElement);

		for (Object element : elements) 
		{
			// The tree is flat, so this checks or unchecks just the top-level module. Gray state
			// is cleared explicitly.
			moduleList.setSubtreeChecked(element, state); // marking the object as checked also checks all children of that Object; see JavaDoc 
			moduleList.setGrayed(element, false);
		}

		doButtonEnablement();
		getWizard().getContainer().updateButtons();
	}

	/**
	 *  Sets the checked state of the selected entry in the library tree.
	 *  
	 * @param state
	 */
	private void doSetChecked(boolean state) {
		ITreeSelection selection = (ITreeSelection)moduleList.getSelection();
		// Only the first selected entry is affected when several are selected.
		Object element = selection.getFirstElement();

		// Do nothing if no element selected
		if (element != null) {
			moduleList.setChecked(element, state);
			doButtonEnablement();
			getWizard().getContainer().updateButtons();
		}
	}

	/**
	 * Enable/disable the select, deselect, select all and deselect all buttons
	 * as appropriate
	 */
	protected void doButtonEnablement() {
		doSelectAllDeselectAllButtonEnablement();
		doSelectDeselectButtonEnablement();
	}

	/**
	 * Enable/disable the select and deselect buttons as appropriate
	 */
	protected void doSelectDeselectButtonEnablement() {
		Object selectedElement = ((ITreeSelection) moduleList.getSelection()).getFirstElement();
		selectButton.setEnabled   ((selectedElement != null) && !moduleList.getChecked(selectedElement));
		deselectButton.setEnabled ((selectedElement != null) &&  moduleList.getChecked(selectedElement));
	}

	/**
	 * Enable/disable the select all and deselect all buttons as appropriate
	 */
	protected void doSelectAllDeselectAllButtonEnablement() {
		Object[] all = contentProvider.getElements(rootElement);
		Object[] checked = moduleList.getCheckedElements();
		// This assumes every checked element belongs to the current list. For example, 10 modules
		// with 7 checked leaves 3, so Select All stays enabled.
		int uncheckedCount = all.length - checked.length;
		deselectAllButton.setEnabled(moduleList.getCheckedElements().length > 0);
		selectAllButton.setEnabled(!(uncheckedCount==0));//has 'uncheckedCount' items that can still be checked
	}


	/**
	 * Set the appropriate Spring modules in the tree based on the input param, selected radio button
	 * @param selectedButton 
	 */
	private void doSelectSpringVersion(Button selectedButton) {

		//store the selection that had been made prior to this version
		checkedModulesCache.put(prevSelectedRadio.getText(), moduleList.getCheckedElements());

		//set the modules list of the selected spring version
		contentProvider.setSpringVersion((String[])selectedButton.getData());

		//now refresh the tree viewer to account for the new modules
		moduleList.refresh();

		//check the cache for the current selection, if none get all elements checked
		Object[] cachedSelections = checkedModulesCache.get(selectedButton.getText());
		// The first visit to a version checks all of its modules. Later visits restore what the
		// user left checked.
		if(cachedSelections == null){
			moduleList.setCheckedElements(contentProvider.getElements(rootElement));
		}else{
			moduleList.setCheckedElements(cachedSelections);
		}
		doButtonEnablement();
		// The checked modules decide whether the page can flip, so update the wizard buttons.
		getWizard().getContainer().updateButtons();

		//finally, set this as the 'prev' selected spring version (for the next switch)
		prevSelectedRadio = selectedButton;

	}

	public IWizardPage getNextPage() {
		return InitializationUIUtils.getNextPage(this);
	}

	public String getBrowserTrayURL() {
		return Messages.MyEclipseLibrarySelectionPage_browserTrayURL;
	}
}
