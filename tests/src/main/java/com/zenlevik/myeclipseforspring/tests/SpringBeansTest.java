/*
 * Exercises the .springBeans file through three contributions. The post-processor writes the file
 * from project settings for the categories named in the processing data. The configuration-file
 * provider reads the file back as workspace files. The initialization delegate applies the Spring
 * nature before the file is written. generatedProject supplies the shared fixture: four bean files
 * and core project preferences that map categories to them, with one category pointing at another
 * project. springBeans reads the result and returns null when no file was written.
 */
package com.zenlevik.myeclipseforspring.tests;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ProjectScope;
import org.eclipse.core.runtime.ILogListener;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.junit.jupiter.api.Test;
import org.zenlevik.core.generation.initializer.IProjectInitializationDelegate;
import org.zenlevik.core.generation.initializer.ProjectInitializationData;
import org.zenlevik.core.generation.postprocessor.IProjectPostProcessor;
import org.zenlevik.core.generation.postprocessor.PostProcessingData;
import org.zenlevik.spring.bean.contentassist.providers.IConfigurationFileProvider;

/** The .springBeans file through the post-processor, the file provider and the initialization delegate. */
public class SpringBeansTest {
	private static final String CORE = "org.zenlevik.core";

	/** A project with the generation settings of three categories, one of which targets another project. */
	private static IProject generatedProject(String name, String... natures) throws Exception {
		// project() deletes any existing project of that name, so every run starts with a fresh
		// project.
		IProject project = Workspace.project(name, natures);
		for (String file : new String[] { "web-context", "app-context", "service", "other" }) {
			Workspace.file(project, "resources/" + file + ".xml", "<beans/>");
		}
		Workspace.setting(project, CORE, "category.web.springContexts", "resources/web-context.xml");
		// This key is not tied to a category, yet the test expects its file in .springBeans
		// whatever categories are requested.
		Workspace.setting(project, CORE, "config.application-context", "resources/app-context.xml");
		Workspace.setting(project, CORE, "category.service.springContexts", "resources/service.xml");
		Workspace.setting(project, CORE, "category.other.springContexts", "resources/other.xml");
		// Because of this, the other category's file is expected to be left out of .springBeans
		// even when that category is requested.
		Workspace.setting(project, CORE, "category.other.project", "elsewhere");
		return project;
	}

	/**
	 * Returns null, not an empty string, for a missing file, so tests can tell "not written" apart
	 * from "written empty".
	 */
	private static String springBeans(IProject project) throws Exception {
		IFile file = project.getFile(".springBeans");
		return file.exists() ? new String(file.getContents().readAllBytes(), StandardCharsets.UTF_8) : null;
	}

	private static IProjectPostProcessor postProcessor() throws Exception {
		return Workspace.contribution("org.zenlevik.core.postProcessors",
				"com.zenlevik.core.postprocessor.SpringBeansFilePostProcessor");
	}

	/**
	 * The category ids go under CATEGORY_IDS, the key the post-processor reads; data without that
	 * key is what the logging test uses.
	 */
	private static PostProcessingData categories(IProject project, String... ids) {
		Map<String, Object> values = new HashMap<String, Object>();
		values.put("CATEGORY_IDS", new ArrayList<String>(List.of(ids)));
		return new PostProcessingData(project, values);
	}

	@Test
	public void postProcessorAddsNewCategoryFilesOnceAndProviderListsThem() throws Exception {
		IProject project = generatedProject("beans", Workspace.SPRING_NATURE);
		postProcessor().postProcess(categories(project, "web", "service", "other"));
		String first = springBeans(project);
		assertTrue(first.contains("resources/web-context.xml") && first.contains("resources/app-context.xml")
				&& first.contains("resources/service.xml"), first);
		assertFalse(first.contains("other.xml"), first);
		// A second run with fewer categories must leave the file identical: entries are added once
		// and never removed.
		postProcessor().postProcess(categories(project, "web", "service"));
		assertEquals(first, springBeans(project));

		IConfigurationFileProvider provider = Workspace.contribution("org.zenlevik.core.configurationFileProviders",
				"com.zenlevik.myeclipseforspring.SpringBeansXMLConfigurationFileProvider");
		// Compared as a set of file handles, so the provider's order does not matter.
		assertEquals(Set.of(project.getFile("resources/web-context.xml"), project.getFile("resources/app-context.xml"),
				project.getFile("resources/service.xml")), provider.getConfigFiles(project));
	}

	@Test
	public void postProcessorSkipsProjectsWithoutTheNatureAndLogsMissingCategories() throws Exception {
		IProject plain = generatedProject("plainBeans");
		postProcessor().postProcess(categories(plain, "web"));
		assertFalse(plain.exists(new org.eclipse.core.runtime.Path(".springBeans")));

		// The missing CATEGORY_IDS is expected to be logged, not thrown; the listener is removed
		// in finally so it does not stay registered if postProcess fails.
		List<IStatus> logged = new ArrayList<IStatus>();
		ILogListener listener = (status, plugin) -> logged.add(status);
		Platform.addLogListener(listener);
		try {
			postProcessor().postProcess(new PostProcessingData(generatedProject("noCategories", Workspace.SPRING_NATURE),
					new HashMap<String, Object>()));
		} finally {
			Platform.removeLogListener(listener);
		}
		assertTrue(logged.stream().anyMatch(s -> s.getMessage().equals("Exception updating .springBeans file.")));
	}

	@Test
	public void delegateAppliesTheRequestedNatureRecordsTheVersionAndWritesSpringBeans() throws Exception {
		IProjectInitializationDelegate delegate = Workspace.contribution("org.zenlevik.core.initializationDelegates",
				"com.zenlevik.myeclipseforspring.initialization.MyEclipseProjectInitializationDelegate");
		IProject project = generatedProject("initialized");
		ProjectInitializationData data = new ProjectInitializationData(project);
		// Mutable, because the delegate is expected to take the Spring nature out of this list
		// after applying it, leaving only other.nature.
		List<String> natures = new ArrayList<String>(List.of(Workspace.SPRING_NATURE, "other.nature"));
		data.setInitializationValue("NATURE_IDS", natures);
		data.setInitializationValue("CATEGORY_IDS", List.of("service"));
		delegate.initialize(data, new NullProgressMonitor());
		assertTrue(project.hasNature(Workspace.SPRING_NATURE));
		assertEquals(List.of("other.nature"), natures);
		// The delegate records the version under the version key of the core project preferences.
		assertEquals("1.0.0", new ProjectScope(project).getNode(CORE).get("version", null));
		assertTrue(springBeans(project).contains("resources/service.xml"));

		// Without the Spring nature in NATURE_IDS, no nature is applied and no .springBeans is
		// written, even though the category settings exist.
		IProject plain = generatedProject("initializedPlain");
		ProjectInitializationData plainData = new ProjectInitializationData(plain);
		plainData.setInitializationValue("NATURE_IDS", new ArrayList<String>(List.of("other.nature")));
		delegate.initialize(plainData, new NullProgressMonitor());
		assertEquals(null, springBeans(plain));
		assertFalse(plain.hasNature(Workspace.SPRING_NATURE));
	}
}
