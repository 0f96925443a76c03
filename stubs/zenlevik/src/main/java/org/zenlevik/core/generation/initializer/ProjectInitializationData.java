package org.zenlevik.core.generation.initializer;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.resources.IProject;

/** Stand-in for the Zenlevik project initialization data: the project and the values set for it. */
public class ProjectInitializationData implements IProjectInitializationData {
	private final IProject project;
	private final Map<String, Object> values = new HashMap<String, Object>();

	public ProjectInitializationData(IProject project) {
		this.project = project;
	}

	public IProject getProject() {
		return project;
	}

	public Object getInitializationValue(String key) {
		return values.get(key);
	}

	public void setInitializationValue(String key, Object value) {
		values.put(key, value);
	}
}
