/*
 * Adds a one-entry jar to a Java project's raw classpath, opens the Package Explorer and checks
 * that both the jar and a classpath container node are shown. It then applies each registered Java
 * element filter on its own: the archive filter must hide the jar, and the container node filter
 * must hide the container node while leaving the jar. The shown helper refreshes and expands the
 * tree, then flattens every item below the project through the recursive collect.
 */
package com.zenlevik.myeclipseforspring.tests;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.eclipse.core.resources.IFile;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.internal.ui.packageview.ClassPathContainer;
import org.eclipse.jdt.internal.ui.packageview.PackageExplorerPart;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.widgets.TreeItem;
import org.junit.jupiter.api.Test;

/** The registered Package Explorer filters hide jars and classpath container nodes. */
public class FiltersTest {

	/** The elements shown in the project's first two levels. */
	private static List<Object> shown(TreeViewer viewer, IJavaProject project) {
		// Refresh first so a filter added or removed since the last call takes effect; expanding
		// two levels creates the items below the container node too, so collect can see them.
		viewer.refresh();
		viewer.expandToLevel(project, 2);
		List<Object> shown = new ArrayList<Object>();
		// testFindItem gives the widget showing the project; it is a TreeItem because the project
		// sits below the viewer's input.
		collect(((TreeItem) viewer.testFindItem(project)).getItems(), shown);
		return shown;
	}

	private static void collect(TreeItem[] items, List<Object> shown) {
		for (TreeItem item : items) {
			shown.add(item.getData());
			collect(item.getItems(), shown);
		}
	}

	private static boolean hasJar(List<Object> shown) {
		// Matches only the root named util.jar, the jar this test creates, so other jars elsewhere
		// in the tree do not count.
		return shown.stream().anyMatch(e -> e instanceof IPackageFragmentRoot && ((IPackageFragmentRoot) e).getElementName().equals("util.jar"));
	}

	private static boolean hasContainer(List<Object> shown) {
		return shown.stream().anyMatch(e -> e instanceof ClassPathContainer);
	}

	@Test
	public void filtersHideJarsAndContainerNodes() throws Exception {
		IJavaProject project = Workspace.javaProject("filters");
		ByteArrayOutputStream jar = new ByteArrayOutputStream();
		// The jar holds one text entry; its bytes become a workspace file, which is added to the
		// raw classpath as a library by its full workspace path.
		try (ZipOutputStream zip = new ZipOutputStream(jar)) {
			zip.putNextEntry(new ZipEntry("util/readme.txt"));
		}
		IFile jarFile = project.getProject().getFile("util.jar");
		jarFile.create(new ByteArrayInputStream(jar.toByteArray()), true, null);
		List<IClasspathEntry> classpath = new ArrayList<IClasspathEntry>(List.of(project.getRawClasspath()));
		classpath.add(JavaCore.newLibraryEntry(jarFile.getFullPath(), null, null));
		project.setRawClasspath(classpath.toArray(new IClasspathEntry[0]), null);

		TreeViewer viewer = PackageExplorerPart.openInActivePerspective().getTreeViewer();
		// Baseline with no extra filter: both elements are visible, so the absences asserted later
		// come from the filters alone.
		assertTrue(hasJar(shown(viewer, project)) && hasContainer(shown(viewer, project)));

		ViewerFilter jars = Workspace.contribution("org.eclipse.jdt.ui.javaElementFilters",
				"com.zenlevik.myeclipseforspring.filter.ArchivePackageFragmentRootFilter");
		viewer.addFilter(jars);
		assertFalse(hasJar(shown(viewer, project)));
		// Removed so the container filter is checked on its own; the last assertion then shows
		// that the container filter leaves jars visible.
		viewer.removeFilter(jars);

		viewer.addFilter(Workspace.contribution("org.eclipse.jdt.ui.javaElementFilters",
				"com.zenlevik.myeclipseforspring.filter.ClasspathContainerNodeFilter"));
		List<Object> shown = shown(viewer, project);
		assertFalse(hasContainer(shown));
		assertTrue(hasJar(shown));
	}
}
