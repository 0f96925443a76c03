/*
 * Binds the SITEMESH_24_DATA_HOME classpath variable, when Eclipse asks for it, to the
 * sitemesh/2.4 folder under the plugin's library path.
 */
package com.zenlevik.myeclipseforspring.lib.web.classpath;

import com.zenlevik.myeclipseforspring.lib.web.MyEclipseForSpringWebLibPlugin;

import org.eclipse.core.runtime.IPath;
import org.eclipse.jdt.core.ClasspathVariableInitializer;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;

/**
 * Provides initialization for SiteMesh 2.4 Classpath variable
 * 
 */
public class SiteMesh2_4ClasspathVariableInitializer extends ClasspathVariableInitializer {
	
	/**
	 * {@inheritDoc}
	 */
	public void initialize(String variable) {
		try {
			// Other variable names are ignored and stay unbound.
			if ("SITEMESH_24_DATA_HOME".equals(variable)) {
				IPath path = MyEclipseForSpringWebLibPlugin.getDefault().getLibPath()
						.append("sitemesh").append("2.4");
				// No progress monitor is passed; a failure to bind is logged below and not
				// rethrown.
				JavaCore.setClasspathVariable(variable, path, null);
			}
		} catch (JavaModelException e) {
			MyEclipseForSpringWebLibPlugin.getDefault().log(
					"Error initializing Classpath variable " + variable, e);
		}
	}
	
}
