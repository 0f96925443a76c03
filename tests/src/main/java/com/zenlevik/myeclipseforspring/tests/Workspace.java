/*
 * Helpers for tests that run in a live workbench. Projects are created fresh with the given
 * natures, replacing any earlier one. Files get their missing parent folders, and settings are
 * written and flushed to project preferences. contribution instantiates a registered class from an
 * extension point. waitFor drives the SWT event loop through Display.getCurrent, so it must be
 * called on the UI thread.
 */
package com.zenlevik.myeclipseforspring.tests;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.ProjectScope;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.launching.JavaRuntime;
import org.eclipse.swt.widgets.Display;

/** Test helpers: projects made as a user would, settings, registry contributions, waiting on the UI thread. */
public class Workspace {
	public static final String SPRING_NATURE = "com.genuitec.eclipse.springframework.springnature";

	/**
	 * Any project of the same name is deleted with its content first. Natures are set on the
	 * description, so they are present when the project is created. The new project is closed
	 * until opened.
	 */
	public static IProject project(String name, String... natures) throws Exception {
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(name);
		if (project.exists()) {
			project.delete(true, true, null);
		}
		IProjectDescription description = ResourcesPlugin.getWorkspace().newProjectDescription(name);
		description.setNatureIds(natures);
		project.create(description, null);
		project.open(null);
		return project;
	}

	/** A Java project with a src folder and the JRE container. */
	public static IJavaProject javaProject(String name) throws Exception {
		IJavaProject javaProject = JavaCore.create(project(name, JavaCore.NATURE_ID));
		IFolder src = javaProject.getProject().getFolder("src");
		src.create(true, true, null);
		// Replaces the whole raw classpath with exactly the src folder and the JRE container.
		javaProject.setRawClasspath(new IClasspathEntry[] { JavaCore.newSourceEntry(src.getFullPath()),
				JavaCore.newContainerEntry(new Path(JavaRuntime.JRE_CONTAINER)) }, null);
		return javaProject;
	}

	public static IFile file(IProject project, String path, String content) throws Exception {
		IFile file = project.getFile(path);
		// Creates each missing ancestor folder; for resources/app-context.xml, which has two
		// segments, only i = 1 runs and creates resources. The file itself must not exist yet,
		// since create fails on an existing file.
		for (int i = 1; i < file.getProjectRelativePath().segmentCount(); i++) {
			IFolder folder = project.getFolder(file.getProjectRelativePath().uptoSegment(i));
			if (!folder.exists()) {
				folder.create(true, true, null);
			}
		}
		file.create(new ByteArrayInputStream(content.getBytes(StandardCharsets.UTF_8)), true, null);
		return file;
	}

	public static void setting(IProject project, String node, String key, String value) throws Exception {
		// flush writes the node to the project's settings so the code under test reads the value.
		new ProjectScope(project).getNode(node).put(key, value);
		new ProjectScope(project).getNode(node).flush();
	}

	/** The contribution of the given class to an extension point, created as the registry hands it out. */
	@SuppressWarnings("unchecked")
	public static <T> T contribution(String point, String className) throws Exception {
		// A missing contribution fails as an assertion naming the class and the extension point.
		// Each call creates a new instance.
		IConfigurationElement element = find(Platform.getExtensionRegistry().getConfigurationElementsFor(point), className);
		if (element == null) {
			throw new AssertionError(className + " is not contributed to " + point);
		}
		return (T) element.createExecutableExtension("class");
	}

	/**
	 * Matches the class attribute at any depth, checking an element before its children; the first
	 * match in registry order wins.
	 */
	private static IConfigurationElement find(IConfigurationElement[] elements, String className) {
		for (IConfigurationElement element : elements) {
			IConfigurationElement found = className.equals(element.getAttribute("class")) ? element
					: find(element.getChildren(), className);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** Runs the UI event loop until the condition holds, failing after the timeout. */
	public static void waitFor(BooleanSupplier condition, long millis, String what) {
		long end = System.currentTimeMillis() + millis;
		while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
			// When no event is pending, a 50 ms no-op timer guarantees that sleep wakes, so the
			// condition and the deadline are checked again.
			if (!Display.getCurrent().readAndDispatch()) {
				Display.getCurrent().timerExec(50, () -> { });
				Display.getCurrent().sleep();
			}
		}
		// The condition is checked once more after the loop, so it holding exactly at the deadline
		// still passes.
		assertTrue(condition.getAsBoolean(), what);
	}
}
