/*
 * Copies dependencies and repositories between Maven's own POM model, read and written with
 * MavenXpp3Reader and MavenXpp3Writer, and the pom component model of org.maven.ide.
 * getDependencies collects the dependencies of POM files on disk, filtered by scope.
 * updatePOMSynchronousRefresh turns a workspace POM into a component model, lets a ProjectUpdater
 * edit it, copies the edited lists back into the Maven model and rewrites the file. Both paths
 * convert each dependency through copy.
 */
package com.zenlevik.maven.util;

import com.zenlevik.myeclipseforspring.lib.MyEclipseForSpringLibPlugin;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.maven.model.io.xpp3.MavenXpp3Reader;
import org.apache.maven.model.io.xpp3.MavenXpp3Writer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IJavaProject;
import org.maven.ide.components.pom.Dependency;
import org.maven.ide.components.pom.Model;
import org.maven.ide.components.pom.PomFactory;
import org.maven.ide.components.pom.Repository;
import org.maven.ide.eclipse.embedder.ProjectUpdater;

/**
 * Reads and writes Maven POMs for the library initialization.
 */
public class MavenUtil {

	/**
	 * @return the project's pom.xml, or null when it has none
	 */
	public static IFile getMavenPOMFileIfMavenProject(IJavaProject javaProject) {
		// getFile only builds a handle, so the exists check is what decides; only pom.xml at the
		// project root is looked at.
		IFile pomFile = javaProject.getProject().getFile("pom.xml");
		return pomFile.exists() ? pomFile : null;
	}

	/**
	 * @return the dependencies that the POMs declare, of the given scope, or of any scope when it is empty
	 */
	public static Collection<Dependency> getDependencies(File[] poms, String scope, IProject project) {
		List<Dependency> dependencies = new ArrayList<Dependency>();
		for (File pom : poms) {
			try (InputStream input = new FileInputStream(pom)) {
				for (org.apache.maven.model.Dependency dependency : new MavenXpp3Reader().read(input).getDependencies()) {
					// The scope must not be null. An empty scope keeps every dependency; any other
					// value must equal the declared scope, so a dependency that declares no scope
					// is kept only by the empty filter.
					if (scope.length() == 0 || scope.equals(dependency.getScope())) {
						dependencies.add(copy(dependency));
					}
				}
			} catch (Exception e) {
				// A POM that cannot be opened or parsed is logged through the base library plug-in
				// and skipped, so the result still holds the dependencies of the other POMs.
				MyEclipseForSpringLibPlugin.getDefault().log("Unable to read " + pom, e);
			}
		}
		return dependencies;
	}

	/**
	 * Reads the POM, runs the updater on its dependencies and repositories, writes it back and
	 * refreshes the file before returning.
	 */
	public static void updatePOMSynchronousRefresh(IFile pomFile, ProjectUpdater updater, IProgressMonitor monitor) {
		try {
			org.apache.maven.model.Model mavenModel;
			// Passing true to getContents reads the file even when the workspace is out of sync
			// with the file system.
			try (InputStream input = pomFile.getContents(true)) {
				mavenModel = new MavenXpp3Reader().read(input);
			}
			// The updater sees only the copied dependencies and repositories; every other POM
			// element stays in mavenModel and is written back unchanged.
			Model model = new Model();
			for (org.apache.maven.model.Dependency dependency : mavenModel.getDependencies()) {
				model.getDependencies().add(copy(dependency));
			}
			for (org.apache.maven.model.Repository from : mavenModel.getRepositories()) {
				Repository to = PomFactory.eINSTANCE.createRepository();
				to.setId(from.getId());
				to.setName(from.getName());
				to.setUrl(from.getUrl());
				to.setLayout(from.getLayout());
				to.setReleases(from.getReleases());
				to.setSnapshots(from.getSnapshots());
				model.getRepositories().add(to);
			}
			updater.update(model);
			// The updater's lists replace the originals, so its additions and removals reach the
			// written POM.
			mavenModel.setDependencies(new ArrayList<org.apache.maven.model.Dependency>(model.getDependencies()));
			mavenModel.setRepositories(new ArrayList<org.apache.maven.model.Repository>(model.getRepositories()));
			ByteArrayOutputStream output = new ByteArrayOutputStream();
			new MavenXpp3Writer().write(output, mavenModel);
			pomFile.setContents(new ByteArrayInputStream(output.toByteArray()), true, true, monitor);
			// DEPTH_ZERO refreshes only the POM file itself, before the method returns.
			pomFile.refreshLocal(IResource.DEPTH_ZERO, monitor);
		} catch (Exception e) {
			// Any failure in reading, updating or writing is rethrown unchecked with the file in
			// the message, unlike getDependencies, which logs and goes on.
			throw new IllegalStateException("Unable to update " + pomFile, e);
		}
	}

	/**
	 * Builds a component-model dependency through PomFactory and sets its coordinates, type,
	 * classifier, scope, system path, optional flag and exclusions from the Maven dependency.
	 */
	private static Dependency copy(org.apache.maven.model.Dependency from) {
		Dependency to = PomFactory.eINSTANCE.createDependency();
		to.setGroupId(from.getGroupId());
		to.setArtifactId(from.getArtifactId());
		to.setVersion(from.getVersion());
		to.setType(from.getType());
		to.setClassifier(from.getClassifier());
		to.setScope(from.getScope());
		to.setSystemPath(from.getSystemPath());
		to.setOptional(from.getOptional());
		to.setExclusions(from.getExclusions());
		return to;
	}
}
