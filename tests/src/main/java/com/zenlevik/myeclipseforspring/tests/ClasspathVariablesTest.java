/*
 * Checks that each listed JDT classpath variable resolves to an existing directory whose path ends
 * in /lib/ plus the expected folder, and that the Derby variable equals the Derby plug-in's
 * library path with that same folder appended.
 */
package com.zenlevik.myeclipseforspring.tests;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zenlevik.myeclipseforspring.lib.derby.DerbyLibPlugin;

import org.eclipse.core.runtime.IPath;
import org.eclipse.jdt.core.JavaCore;
import org.junit.jupiter.api.Test;

/** JDT asks the library plug-ins for their classpath variables. */
public class ClasspathVariablesTest {

	@Test
	public void variablesPointIntoTheLibraryFolders() {
		// Each pair is a variable name and the folder expected under lib; for example,
		// DERBY_10110_DATA_HOME must end in /lib/derby/10.1.1.0.
		String[][] variables = { { "DWR_205_DATA_HOME", "dwr/2.0.5" }, { "SITEMESH_24_DATA_HOME", "sitemesh/2.4" },
				{ "BEAN_UTILS_1_8_3_DATA_HOME", "apache/commons/beanutils/1.8.3" },
				{ "DERBY_10110_DATA_HOME", "derby/10.1.1.0" }, { "FLEX_3_DATA_HOME", "flex/3" },
				{ "GWT_2_DATA_HOME", "gwt/2" }, { "POSTGRES_83_DATA_HOME", "postgres/8.3" } };
		for (String[] variable : variables) {
			IPath path = JavaCore.getClasspathVariable(variable[0]);
			// The null check comes first and short-circuits, so an unset variable fails here with
			// a message naming it rather than with a NullPointerException in the assertion below.
			assertTrue(path != null && path.toString().endsWith("/lib/" + variable[1]), variable[0] + " = " + path);
			assertTrue(path.toFile().isDirectory(), variable[0] + " = " + path);
		}
		assertEquals(DerbyLibPlugin.getDefault().getLibPath().append("derby/10.1.1.0"),
				JavaCore.getClasspathVariable("DERBY_10110_DATA_HOME"));
	}
}
