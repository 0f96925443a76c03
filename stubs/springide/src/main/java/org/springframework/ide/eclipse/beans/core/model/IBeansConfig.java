package org.springframework.ide.eclipse.beans.core.model;

import org.eclipse.core.resources.IResource;

/** Stand-in for a Spring beans configuration: its XML file. */
public interface IBeansConfig {
	enum Type {
		MANUAL
	}

	IResource getElementResource();
}
