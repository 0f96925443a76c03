package com.zenlevik.myeclipseforspring.lib.modules;

import com.genuitec.eclipse.core.librarymgmt.Module;
import com.genuitec.eclipse.core.librarymgmt.ModuleManager;

import java.util.ArrayList;
import java.util.List;

import org.zenlevik.core.ZenlevikCorePlugin;

public class ZenlevikModuleManager {
	public static final String[] MODULES_SEGMENTS = {
		"com.genuitec.eclipse.springframework",
		"com.genuitec.eclipse.lib.spring3",
		"com.genuitec.eclipse.hibernate",
		"com.zenlevik.myeclipseforspring.lib.web",
		"com.zenlevik.myeclipseforspring.lib.atomikos",
		"com.zenlevik.myeclipseforspring.lib.cxf",
	};

	public static final String[] SPRING_2_5_MODULES_LIST = {
		"Spring_2_5_Core", "Spring_2_5_AOP", "Spring_2_5_Testing",
		"Spring_2_5_Web", "Spring_Security_2_0",
	};

	public static final String[] SPRING_3_0_MODULES_LIST = {
		"Spring_3_0_Core", "Spring_3_0_AOP", "Spring_3_0_Test",
		"Spring_3_0_WEB", "Spring_Security",
	};

	public static final String[] ZENLEVIK_MODULES = {
		"Spring_Webflow_2_0_Core", "Hibernate3_2_Core", "Hibernate3_2_EM",
		"Atomikos_3_6_1", "SiteMesh_2_4", "DWR_2_0_5", "CXF_2_1_9", "CXF_Support_2_1_9"
	};

	public static List<Module> getSpring2PossibleModules() {
		return getModules(SPRING_2_5_MODULES_LIST);
	}

	public static List<Module> getSpring3PossibleModules() {
		return getModules(SPRING_3_0_MODULES_LIST);
	}

	/**
	 * Bootstraps all module segments first, so that their modules can be looked up afterwards.
	 */
	private static void bootstrapModules() {
		// Each segment is bootstrapped separately and its exceptions are swallowed, so one failing
		// segment does not stop the others.
		for (String segment : MODULES_SEGMENTS) {
			try {
				Module[] modules = ModuleManager.getModules(segment); // just bootstrap
				ZenlevikCorePlugin.getDefault().debug(" modules " + modules);
			} catch (Exception e) {
				// suppress errors
			}
		}
	}

	/**
	 * Returns the found modules of the given list, followed by every found module of
	 * ZENLEVIK_MODULES. Names without a registered module are skipped, so the result may be empty.
	 * Duplicates are kept.
	 */
	private static List<Module> getModules(String[] modules) {
		List<Module> allModules = new ArrayList<Module>();

		// try to bootstrap modules
		bootstrapModules();

		// collect modules
		for (String module : modules) {
			// Lookups run only after the segments above have been bootstrapped.
			Module mod = ModuleManager.getModule(module);
			if (mod != null) {
				allModules.add(mod);
			}
		}

		// These shared modules are appended for both Spring versions.
		for (String module : ZENLEVIK_MODULES) {
			Module mod = ModuleManager.getModule(module);
			if (mod != null) {
				allModules.add(mod);
			}
		}
		return allModules;
	}
}
