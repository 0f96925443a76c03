/*
 * Gives the JDT classpath variable FLEX_3_DATA_HOME its value when Eclipse asks, pointing it at
 * the plugin's library path plus flex/3; other variable names are ignored.
 */
package com.zenlevik.myeclipseforspring.lib.flex.classpath;

import com.zenlevik.myeclipseforspring.lib.flex.FlexLibPlugin;

import org.eclipse.core.runtime.IPath;
import org.eclipse.jdt.core.ClasspathVariableInitializer;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;

public class Flex3ClassPathVariableInitializer
  extends ClasspathVariableInitializer
{
  public void initialize(String variable)
  {
    try
    {
      if ("FLEX_3_DATA_HOME".equals(variable))
      {
        // For example, a library path of /lib becomes /lib/flex/3.
        IPath path = FlexLibPlugin.getDefault().getLibPath().append("flex").append("3");
        JavaCore.setClasspathVariable(variable, path, null);
      }
    }
    catch (JavaModelException e)
    {
      
      // The failure is logged, not rethrown, so the variable stays unset.
      FlexLibPlugin.getDefault().log("Error initializing Classpath variable " + variable, 
        e);
    }
  }
}
