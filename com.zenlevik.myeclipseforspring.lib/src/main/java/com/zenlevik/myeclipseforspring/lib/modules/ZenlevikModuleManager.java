package com.zenlevik.myeclipseforspring.lib.modules;

import com.genuitec.eclipse.core.librarymgmt.Module;
import com.genuitec.eclipse.core.librarymgmt.ModuleManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Module manager for modules used in Zenlevik Spring Tooling for MyEclipse
 * 
 */
public class ZenlevikModuleManager {

	/**
	 * Only bootstrapModules reads these segments, in this order. A segment that fails does not
	 * stop the others.
	 */
	public static final String[] MODULES_SEGMENTS = new String[]{

	// myeclipse modules
	"com.genuitec.eclipse.springframework", "com.genuitec.eclipse.lib.spring2", "com.genuitec.eclipse.lib.spring3",
			"com.genuitec.eclipse.hibernate", "com.genuitec.eclipse.lib.hibernate33",

			// modules in Zenlevik Spring Tooling for MyEclipse
			"com.zenlevik.myeclipseforspring.lib.web", "com.zenlevik.myeclipseforspring.lib.zenlevik",
			"com.zenlevik.myeclipseforspring.lib.atomikos", "com.zenlevik.myeclipseforspring.lib.postgres",
			"com.zenlevik.myeclipseforspring.lib.cxf", "com.zenlevik.myeclipseforspring.lib.derby",
			"com.zenlevik.myeclipseforspring.lib.flex", "com.zenlevik.myeclipseforspring.lib.gwt",
			"com.zenlevik.myeclipseforspring.lib.apache.commons", };

	// Spring module names from MyEclipse
	public static final String[] SPRING_2_5_MODULES_LIST = new String[]{ "Spring_2_5_Core", "Spring_2_5_AOP",
			"Spring_2_5_Testing", "Spring_2_5_Web", "Spring_2_5_Persistence_Core", "Spring_2_5_Persistence_JDBC",
			"Spring_Security_2_0", "Spring_2_5_Support", };

	public static final String[] SPRING_3_0_MODULES_LIST = new String[]{ "Spring_3_0_Core", "Spring_3_0_AOP",
			"Spring_3_0_Test", "Spring_3_0_WEB", "Spring_3_0_Persistence_Core", "Spring_3_0_Persistence_JDBC",
			"Spring_Security_3_0", "Spring_3_0_Misc", };

	// Modules names from Zenlevik Spring Tooling for MyEclipse
	public static final String[] ZENLEVIK_MODULES = new String[]{

	// Spring Webflow
			"Spring_Webflow_2_0_Core",

			// Hibernate
			"Hibernate3_2_Core", "Hibernate3_2_EM",

			// Atomikos
			"Atomikos_3_6_4",

			// Sitemesh
			"SiteMesh_2_4",

			// DWR
			"DWR_2_0_5",

			// Postgres
			"PostgresJDBC_8_3",

			// Zenlevik utils
			"ZenlevikSpringUtils_7_1_0",

			// Apache CXF
			"CXF_2_1_9", "CXF_Support_2_1_9",

			// Derby database
			"Derby_10_1_1_0",

			// Flex, GWT and Apache common libraries
			"Flex_3", "GWT_2", "APACHE_COMMONS_1_8", };

	/**
	 * Provides available Spring 2 related modules and the Zenlevik modules
	 * 
	 * @return list of available Spring 2 and Zenlevik modules
	 */
	public static List<Module> getSpring2PossibleModules() {
		// The Zenlevik modules are appended after the Spring 2.5 ones.
		return getModules(SPRING_2_5_MODULES_LIST);
	}

	/**
	 * Provides available Spring 3 related modules and the Zenlevik modules
	 * 
	 * @return list of available Spring 3 and Zenlevik modules
	 */
	public static List<Module> getSpring3PossibleModules() {
		return getModules(SPRING_3_0_MODULES_LIST);
	}

	/**
	 * Each segment is looked up only so that it is loaded before the name lookups in getModules,
	 * and the returned lists are discarded. Any exception from a segment that is not installed is
	 * swallowed, so the remaining segments are still tried.
	 */
	private static void bootstrapModules() {
		for (String segment : MODULES_SEGMENTS) {
			try {
				ModuleManager.getModules(segment);
			} catch (Exception e) {
				// segment not available, skip it
			}
		}
	}

	/**
	 * Bootstrapping must run before the getModule calls. The result holds the given Spring names
	 * first, then ZENLEVIK_MODULES, each in array order. Names that resolve to null are left out, so
	 * the list may be shorter or empty, but it is never null.
	 */
	private static List<Module> getModules(String[] modules) {
		List<Module> allModules = new ArrayList<Module>();

		// fire modules populating
		bootstrapModules();

		// add myeclipse modules
		for (String module : modules) {
			Module mod = ModuleManager.getModule(module);
			if (mod != null) {
				allModules.add(mod);
			}
		}

		// add zenlevik modules
		for (String module : ZENLEVIK_MODULES) {
			Module mod = ModuleManager.getModule(module);
			if (mod != null) {
				allModules.add(mod);
			}
		}
		return allModules;
	}
}
