/*
 * Viewer filter that hides the package explorer's classpath container nodes and leaves every other
 * element visible.
 */
package com.zenlevik.myeclipseforspring.filter;

import org.eclipse.jdt.internal.ui.packageview.ClassPathContainer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;

public class ClasspathContainerNodeFilter extends ViewerFilter
{
    /* (non-Javadoc)
     * @see org.eclipse.jface.viewers.ViewerFilter#select(org.eclipse.jface.viewers.Viewer, java.lang.Object, java.lang.Object)
     */
    public boolean select(Viewer viewer, Object parentElement, Object element) {
    	if (element instanceof ClassPathContainer) {
    		// Returning false drops the node, and with it everything beneath it, from the tree.
    		return false;
    	}
    	return true;
    }

}
