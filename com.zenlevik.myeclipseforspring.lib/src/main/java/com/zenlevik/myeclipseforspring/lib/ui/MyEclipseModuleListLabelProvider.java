package com.zenlevik.myeclipseforspring.lib.ui;

import com.genuitec.eclipse.core.librarymgmt.Module;

import org.eclipse.jface.viewers.LabelProvider;

/**
 * Labels the module items of the library selection tree with the module names.
 */
public class MyEclipseModuleListLabelProvider extends LabelProvider {

	public String getText(Object element) {
		if (element instanceof Module) {
			return ((Module) element).getName();
		}
		return super.getText(element);
	}
}
