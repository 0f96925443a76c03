package org.zenlevik.core.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaModelException;

/** Stand-in for the Zenlevik Java utilities: appends the entries not yet on the build path. */
public class JavaUtils {
	public static void addClasspathEntries(IJavaProject project, List<IClasspathEntry> entries) throws JavaModelException {
		List<IClasspathEntry> classpath = new ArrayList<IClasspathEntry>(Arrays.asList(project.getRawClasspath()));
		for (IClasspathEntry entry : entries) {
			if (!classpath.contains(entry)) {
				classpath.add(entry);
			}
		}
		project.setRawClasspath(classpath.toArray(new IClasspathEntry[classpath.size()]), null);
	}
}
