/*
 * Binds one JDT classpath variable to a folder under the plugin's library path when JDT asks
 * initialize for it. Any other variable name is left unset, and a failure while setting the
 * variable is logged, not thrown.
 */
package com.zenlevik.myeclipseforspring.lib.apache.commons.classpath;

import com.zenlevik.myeclipseforspring.lib.apache.commons.ApacheLibPlugin;

import org.eclipse.core.runtime.IPath;
import org.eclipse.jdt.core.ClasspathVariableInitializer;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;

public class ApacheClassPathVariableInitializer extends ClasspathVariableInitializer
{
    public void initialize(String variable)
    {
        try
        {
            if("BEAN_UTILS_1_8_3_DATA_HOME".equals(variable))
            {
                // The example value is libPath/apache/commons/beanutils/1.8.3.
                IPath path = ApacheLibPlugin.getDefault().getLibPath()
                    .append("apache").append("commons").append("beanutils").append("1.8.3");
                // No progress monitor is passed.
                JavaCore.setClasspathVariable(variable, path, null);
            }
        }
        catch(JavaModelException e)
        {
            ApacheLibPlugin.getDefault().log("Error initializing Classpath variable "+variable, e);
        }
        
    }
}
