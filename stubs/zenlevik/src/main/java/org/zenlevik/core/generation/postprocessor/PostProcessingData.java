package org.zenlevik.core.generation.postprocessor;

import java.util.Map;

import org.eclipse.core.resources.IProject;

/** Stand-in for the Zenlevik post-processing data: the generated project and its values. */
public class PostProcessingData {
	private final IProject project;
	private final Map<String, Object> values;

	public PostProcessingData(IProject project, Map<String, Object> values) {
		this.project = project;
		this.values = values;
	}

	public IProject getProject() {
		return project;
	}

	public Object getValue(String key) {
		return values.get(key);
	}
}
