package org.springframework.ide.eclipse.beans.core;

import org.springframework.ide.eclipse.beans.core.internal.model.BeansModel;

/** Stand-in for the Spring beans core plug-in: its model of the workspace's beans projects. */
public class BeansCorePlugin {
	private static final BeansModel MODEL = new BeansModel();

	public static BeansModel getModel() {
		return MODEL;
	}
}
