package org.zenlevik.integration.java.spring.context;

import java.util.ArrayList;
import java.util.List;

import org.zenlevik.core.model.Project;

/** Stand-in for the Zenlevik Spring context registry: a category's Spring XML files are the comma-separated setting category.ID.springContexts. */
public class SpringContextProviderRegistry {
	private static final SpringContextProviderRegistry INSTANCE = new SpringContextProviderRegistry();

	public static SpringContextProviderRegistry getInstance() {
		return INSTANCE;
	}

	public List<String> getSpringContextLocations(Project project, String categoryId, String relativeTo) {
		List<String> locations = new ArrayList<String>();
		String setting = project.getSetting("category." + categoryId + ".springContexts");
		if (setting != null) {
			for (String location : setting.split(",")) {
				if (location.trim().length() > 0) {
					locations.add(location.trim());
				}
			}
		}
		return locations;
	}
}
