package com.zenlevik.myeclipseforspring;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;

/**
 * Workbench action that reopens the overview on demand.
 */
public class OverviewAction implements IWorkbenchWindowActionDelegate
{
	/**
	 * One handler per action instance, so its init path and file are resolved once.
	 */
	private ME4SOverviewHandler overview = new ME4SOverviewHandler();
	
	/**
	 * Constructor.
	 */
	public OverviewAction() {
		// do nothing
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.IWorkbenchWindowActionDelegate#dispose()
	 */
	public void dispose() { 	
		// nothing to dispose
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.IWorkbenchWindowActionDelegate#init(org.eclipse.ui.IWorkbenchWindow)
	 */
	public void init(IWorkbenchWindow window) { 	
		// do nothing
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.IActionDelegate#run(org.eclipse.jface.action.IAction)
	 */
	public void run(IAction action) {	
		// open() never checks the marker file, so the page is shown every time the action runs.
		this.overview.open();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.IActionDelegate#selectionChanged(org.eclipse.jface.action.IAction, org.eclipse.jface.viewers.ISelection)
	 */
	public void selectionChanged(IAction action, ISelection selection) { 
		// do nothing
	}
}
