package com.zenlevik.myeclipseforspring.lib.derby.classpath;

import com.zenlevik.myeclipseforspring.lib.derby.DerbyLibPlugin;

import org.eclipse.core.runtime.IPath;
import org.eclipse.jdt.core.ClasspathVariableInitializer;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;

/**
 * MyEclipse for Spring 3-party lib for Apache Derby 10.1.1.0 classpath variable initializer
 * 
 * @see ClasspathVariableInitializer
 */
public class Derby10_1_1_0ClassPathVariableInitializer extends ClasspathVariableInitializer
{

    /*
     * (non-Javadoc)
     * @see org.eclipse.jdt.core.ClasspathVariableInitializer#initialize(java.lang.String)
     */
    public void initialize(String variable)
    {

        try
        {
            // Other variable names are ignored here, so this initializer sets nothing for them.
            if ("DERBY_10110_DATA_HOME".equals(variable))
            {

                // For example, a library path of L gives L/derby/10.1.1.0.
                IPath path = DerbyLibPlugin.getDefault().getLibPath().append("derby").append("10.1.1.0");

                // A null progress monitor means no progress is reported.
                JavaCore.setClasspathVariable(variable, path, null);
            }
        }
        catch (JavaModelException e)
        {
            // The error is logged rather than rethrown, so initialize returns normally.
            DerbyLibPlugin.getDefault().log("Error initializing Classpath variable " + variable, e);
        }
    }
}
