/*
 * Binds the GWT_2_DATA_HOME classpath variable, when asked for it, to the plugin's library path
 * with "gwt/2" appended.
 */
package com.zenlevik.myeclipseforspring.lib.gwt.classpath;

import com.zenlevik.myeclipseforspring.lib.gwt.GWTLibPlugin;

import org.eclipse.core.runtime.IPath;
import org.eclipse.jdt.core.ClasspathVariableInitializer;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;

public class GWT2ClassPathVariableInitializer extends ClasspathVariableInitializer {
  public void initialize(final String variable) {
    try {
      // Any other variable name is ignored and left unbound.
      if ("GWT_2_DATA_HOME".equals(variable)) {
        IPath path = GWTLibPlugin.getDefault().getLibPath().append("gwt").append("2");
        JavaCore.setClasspathVariable(variable, path, null);
      }
    } catch (JavaModelException e) {
      // A failed binding is logged rather than rethrown.
      GWTLibPlugin.getDefault().log("Error initializing Classpath variable " + variable, e);
    }
  }
}
