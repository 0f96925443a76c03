/*
 * Hook for early workbench start-up; earlyStartup is empty, so the call does no work.
 */
package com.zenlevik.myeclipseforspring;

import org.eclipse.ui.IStartup;

public class Startup implements IStartup
{
    /**
     * Constructor.
     */
    public Startup() {
    }
    
    /* (non-Javadoc)
     * @see org.eclipse.ui.IStartup#earlyStartup()
     */
    public void earlyStartup() {
    }
}
