package com.zenlevik.myeclipseforspring.lib.ui;

import com.genuitec.eclipse.core.librarymgmt.Module;
import com.zenlevik.myeclipseforspring.lib.modules.ZenlevikModuleManager;

import java.util.List;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;
import org.zenlevik.core.generation.initializer.ProjectInitializationData;

/**
 * 
 * Provides tree items to display in the library selection tree.  Since there are only
 * two types of tree items -- the invisible root item and module items -- this
 * returns the modules as a flat list.
 * 
 */
public class MyEclipseModuleListContentProvider implements ITreeContentProvider {

	protected ProjectInitializationData data;
	protected List<Module> spring2Modules;
	protected List<Module> spring3Modules;
	protected String moduleList[];
	
	public MyEclipseModuleListContentProvider(ProjectInitializationData data) {
		this.data = data;
	}

	/**
	 * Modules have no children, so the tree is a flat list below the invisible root.
	 */
	public Object[] getChildren(Object parentElement) { return null; }
	public Object getParent(Object element) { return null; }
	public boolean hasChildren(Object element) { return false; }

	public Object[] getElements(Object inputElement) {
		// Compared by reference. Null, before any version is set, or any other array yields the
		// Spring 2 modules.
		if(ZenlevikModuleManager.SPRING_3_0_MODULES_LIST == moduleList){
			return spring3Modules.toArray();
		}else{
			return spring2Modules.toArray();
		}
	}
	
	public void setSpringVersion(String moduleList[]){
		this.moduleList = moduleList;
	}

	public void dispose() {}
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {}

	/**
	 * Loads the list of available libraries.  This must be called in order
	 * to receive any values back from getElements().
	 */
	protected void load() {
		spring2Modules = ZenlevikModuleManager.getSpring2PossibleModules();
		spring3Modules = ZenlevikModuleManager.getSpring3PossibleModules();
	}
}
