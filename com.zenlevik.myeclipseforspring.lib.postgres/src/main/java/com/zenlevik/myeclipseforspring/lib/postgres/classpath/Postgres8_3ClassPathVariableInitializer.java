/*
 * Binds the JDT classpath variable POSTGRES_83_DATA_HOME, when JDT asks for it, to the plugin's
 * library path extended with postgres/8.3; any failure is logged.
 */
package com.zenlevik.myeclipseforspring.lib.postgres.classpath;

import com.zenlevik.myeclipseforspring.lib.postgres.PostgresLibPlugin;

import org.eclipse.core.runtime.IPath;
import org.eclipse.jdt.core.ClasspathVariableInitializer;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;

public class Postgres8_3ClassPathVariableInitializer extends
        ClasspathVariableInitializer{
    
    @Override
    public void initialize(String varName){
        try{
            // Any other variable name is ignored and gets no value here.
            if("POSTGRES_83_DATA_HOME".equals(varName)){
                // A library path of /x/lib becomes /x/lib/postgres/8.3.
                IPath path = PostgresLibPlugin.getDefault().getLibPath()
                .append("postgres").append("8.3");
                JavaCore.setClasspathVariable(
                        varName,
                        path,
                        null
                );
            }
        }catch(JavaModelException e){
            // The exception is logged rather than rethrown.
            PostgresLibPlugin.getDefault().log("Error initializing Classpath variable " + varName,e);
        }
    }
}
