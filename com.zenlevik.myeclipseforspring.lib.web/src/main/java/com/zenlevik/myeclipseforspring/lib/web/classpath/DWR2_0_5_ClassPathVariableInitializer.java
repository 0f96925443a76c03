/*
 * Binds the DWR_205_DATA_HOME classpath variable, when Eclipse asks for it, to the dwr/2.0.5
 * folder under the plugin's library path.
 */
package com.zenlevik.myeclipseforspring.lib.web.classpath;

import com.zenlevik.myeclipseforspring.lib.web.MyEclipseForSpringWebLibPlugin;

import org.eclipse.core.runtime.IPath;
import org.eclipse.jdt.core.ClasspathVariableInitializer;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;

/**
 * Provides initialization for DWR 2.0.5 Classpath variable
 * 
 */
public class DWR2_0_5_ClassPathVariableInitializer extends ClasspathVariableInitializer {
	
	/**
	 * {@inheritDoc}
	 */
	public void initialize(String variable) {
		try {
			// Other variable names are ignored and stay unbound.
			if ("DWR_205_DATA_HOME".equals(variable)) {
				IPath path = MyEclipseForSpringWebLibPlugin.getDefault().getLibPath()
						.append("dwr").append("2.0.5");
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
