/*
 * Carries the modules picked in the wizard and two flags, copying jars versus using classpath
 * containers and Maven or not, into the project initialization data through applyToModel. The same
 * state drives a summary: toString puts getSummarySubTitle first, then one module name per entry,
 * each followed by "<br>".
 */
package com.zenlevik.myeclipseforspring.lib.ui;

import com.genuitec.eclipse.core.librarymgmt.Module;

import org.zenlevik.core.generation.initializer.ProjectInitializationData;
import org.zenlevik.core.ui.initialization.wizard.InitializationAction;

/**
 * Allows to adjust classpath or copy jars to the project
 * 
 */
public class AddMyEclipseLibsAction implements InitializationAction {
	/**
	 * Typed Object, so applyToModel stores the whole array as given, while toString lists only the
	 * entries that are Module instances and skips the rest.
	 */
	private Object[] modules;

	private boolean copyLibs;

	private boolean isMaven;

	public AddMyEclipseLibsAction(Object[] modules, boolean copyLibs, boolean isMaven) {
		this.modules = modules;
		this.copyLibs = copyLibs;
		this.isMaven = isMaven;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.zenlevik.core.ui.initialization.wizard.InitializationAction#applyToModel(org.zenlevik.core.generation.initializer
	 * .ProjectInitializationData)
	 */
	public void applyToModel(ProjectInitializationData data) {
		data.setInitializationValue("MYECLIPSE_MODULES", modules);
		// The value is the inverse of copyLibs: when jars are copied (true), false is stored for
		// classpath containers, and otherwise true.
		data.setInitializationValue("CLASSPATH_CONTAINERS", new Boolean(!copyLibs));

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.zenlevik.core.ui.initialization.wizard.InitializationAction#displayPriority()
	 */
	public int displayPriority() {
		return 170;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();

		// show selected module names
		if (modules != null && modules.length > 0) {
			sb.append(getSummarySubTitle()).append("<br>");
			for (Object obj : modules) {
				if (obj instanceof Module) {
					Module mod = (Module) obj;
					sb.append(mod.getName()).append("<br>");
				}
			}
		}

		// return string representation
		return sb.toString();
	}

	/**
	 * isMaven matters only when copyLibs is true; with copyLibs false and isMaven true the build
	 * path text is still returned.
	 */
	public String getSummarySubTitle() {
		if (copyLibs) {
			if (isMaven) {
				return "The jar files in these containers will be added to the project's pom file:";
			} else {
				return "The jar files in these containers will be added to the project:";
			}
		}
		return "These classpath containers will be added to the project build path:";
	}

	public String getSummaryTitle() {
		return "Dependencies";
	}

}
