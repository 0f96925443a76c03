/*
 * Viewer filter that hides package fragment roots backed by archives, such as library jars, while
 * keeping source folders visible.
 */
package com.zenlevik.myeclipseforspring.filter;

import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;

public class ArchivePackageFragmentRootFilter extends ViewerFilter
{
    /* (non-Javadoc)
     * @see org.eclipse.jface.viewers.ViewerFilter#select(org.eclipse.jface.viewers.Viewer, java.lang.Object, java.lang.Object)
     */
    public boolean select(Viewer viewer, Object parentElement, Object element) {
    	if (element instanceof IPackageFragmentRoot) {
    		return !((IPackageFragmentRoot)element).isArchive();
    	}
    	// Elements of any other kind always pass.
    	return true;
    }

}
