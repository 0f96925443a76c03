/*
 * Runs the registered dependency initialization delegate on fresh workspace projects and reads
 * back what it did. With containers off, the module jars are copied into libs and put on the raw
 * classpath. With containers on, the classpath gets library container entries that JDT resolves to
 * the jars. With a Maven generation specification, the modules become pom.xml dependencies,
 * exclusions and repositories. The initialize helper fills a ProjectInitializationData with the
 * keys the delegate reads, and the classpath, pom and dependency helpers turn the outcome into
 * values the assertions compare.
 */
package com.zenlevik.myeclipseforspring.tests;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.genuitec.eclipse.core.librarymgmt.Module;
import com.genuitec.eclipse.core.librarymgmt.ModuleManager;
import com.zenlevik.myeclipseforspring.lib.modules.ZenlevikModuleManager;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.maven.model.Dependency;
import org.apache.maven.model.Model;
import org.apache.maven.model.Repository;
import org.apache.maven.model.io.xpp3.MavenXpp3Reader;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.junit.jupiter.api.Test;
import org.zenlevik.core.generation.initializer.IProjectInitializationDelegate;
import org.zenlevik.core.generation.initializer.ProjectInitializationData;
import org.zenlevik.integration.java.generation.specs.GenerationSpecifications;

/** The registered delegate adds the chosen libraries as copied jars, containers or pom.xml dependencies. */
public class DependencyInitializationTest {
	/**
	 * Every library container path is this prefix, a slash and the module id, as in CONTAINER +
	 * "/com.zenlevik.myeclipseforspring.lib.derby.Derby_10_1_1_0".
	 */
	private static final String CONTAINER = "com.genuitec.eclipse.core.librarymgmt.CONTAINER";

	/**
	 * Runs both Spring catalogue calls and the module listing for the tests plug-in before the
	 * lookup by name, so getModule is only asked after all three have run.
	 */
	private static Module module(String name) {
		ZenlevikModuleManager.getSpring2PossibleModules();
		ZenlevikModuleManager.getSpring3PossibleModules();
		ModuleManager.getModules("com.zenlevik.myeclipseforspring.tests");
		return ModuleManager.getModule(name);
	}

	/**
	 * The containers flag is stored as given, so the Maven and missing-jar cases pass null for it,
	 * and the modules are stored as an Object array rather than a list.
	 */
	private static void initialize(IProject project, boolean maven, Boolean containers, String... modules) throws Exception {
		ProjectInitializationData data = new ProjectInitializationData(project);
		data.setInitializationValue("GENERATION_SPECIFICATIONS", new GenerationSpecifications(maven));
		data.setInitializationValue("CLASSPATH_CONTAINERS", containers);
		List<Module> chosen = new ArrayList<Module>();
		for (String name : modules) {
			chosen.add(module(name));
		}
		data.setInitializationValue("MYECLIPSE_MODULES", chosen.toArray());
		// With no module names, this asks for all dependencies of Spring 3 instead, which is what
		// the allSpring3 case relies on.
		if (modules.length == 0) {
			data.setInitializationValue("ADD_ALL_DEPENDENCIES", Boolean.TRUE);
			data.setInitializationValue("SPRING_VERSION", "Spring3");
		}
		// The delegate is the contribution registered under the initialization delegates extension
		// point with this class name, so the test exercises the registration as well as the code.
		IProjectInitializationDelegate delegate = Workspace.contribution("org.zenlevik.core.initializationDelegates",
				"com.zenlevik.myeclipseforspring.lib.initializer.DependencyInitializationDelegate");
		delegate.initialize(data, new NullProgressMonitor());
	}

	/**
	 * Raw entries only, as path strings: a copied jar shows as "/copied/libs/derby-10.1.1.0.jar",
	 * and a container shows as its container path.
	 */
	private static List<String> classpath(IJavaProject project) throws Exception {
		List<String> paths = new ArrayList<String>();
		for (IClasspathEntry entry : project.getRawClasspath()) {
			paths.add(entry.getPath().toString());
		}
		return paths;
	}

	private static Model pom(IProject project) throws Exception {
		// getContents(true) reads the file even if the workspace is out of sync with the file
		// system, and try-with-resources closes the stream after parsing.
		try (InputStream input = project.getFile("pom.xml").getContents(true)) {
			return new MavenXpp3Reader().read(input);
		}
	}

	private static Dependency dependency(Model pom, String artifactId) {
		// Returns the first dependency with that artifactId, or null when there is none, so tests
		// assert absence with assertEquals(null, ...).
		return pom.getDependencies().stream().filter(d -> d.getArtifactId().equals(artifactId)).findFirst().orElse(null);
	}

	@Test
	public void copiesTheJarsOntoTheBuildPath() throws Exception {
		IJavaProject project = Workspace.javaProject("copied");
		// The containers flag is FALSE, so Derby and GWT are copied into libs; GWT_2 arrives as
		// gwt-servlet-2.0.4.jar.
		initialize(project.getProject(), false, Boolean.FALSE, "Derby_10_1_1_0", "GWT_2");
		assertTrue(project.getProject().getFile("libs/derby-10.1.1.0.jar").exists());
		assertTrue(classpath(project).containsAll(List.of("/copied/libs/derby-10.1.1.0.jar", "/copied/libs/gwt-servlet-2.0.4.jar")));

		IJavaProject missing = Workspace.javaProject("missingJar");
		// A module whose jar cannot be installed must fail the whole initialization with a
		// CoreException naming the jar, not be skipped.
		CoreException e = assertThrows(CoreException.class, () -> initialize(missing.getProject(), false, null, "Missing_Jar"));
		assertEquals("Error installing library missing.jar", e.getMessage());
	}

	@Test
	public void addsContainersThatJdtResolvesToTheModuleJars() throws Exception {
		IJavaProject project = Workspace.javaProject("containers");
		initialize(project.getProject(), false, Boolean.TRUE, "Derby_10_1_1_0");
		String path = CONTAINER + "/com.zenlevik.myeclipseforspring.lib.derby.Derby_10_1_1_0";
		// The container entry must be on the raw classpath, and JDT must resolve it through
		// JavaCore.getClasspathContainer to a real derby-10.1.1.0.jar file as its first entry.
		assertTrue(classpath(project).contains(path));
		IClasspathEntry[] jars = JavaCore.getClasspathContainer(new org.eclipse.core.runtime.Path(path), project).getClasspathEntries();
		assertTrue(jars[0].getPath().toFile().isFile() && jars[0].getPath().lastSegment().equals("derby-10.1.1.0.jar"));

		IJavaProject all = Workspace.javaProject("allSpring3");
		// No module names, so the Spring 3 add-all path is taken: the Spring 3 core container must
		// appear and the Spring 2.5 one must not.
		initialize(all.getProject(), false, Boolean.TRUE);
		assertTrue(classpath(all).contains(CONTAINER + "/com.genuitec.eclipse.lib.spring3.Spring_3_0_Core"));
		assertFalse(classpath(all).contains(CONTAINER + "/com.genuitec.eclipse.springframework.Spring_2_5_Core"));
		assertEquals(8 + 2, classpath(all).size());
	}

	@Test
	public void mergesSpring25DependenciesIntoThePom() throws Exception {
		IJavaProject project = Workspace.javaProject("maven25");
		// The pom already pins spring-core 2.0, so the merge must update that dependency in place
		// rather than add a second one.
		Workspace.file(project.getProject(), "pom.xml", "<project><modelVersion>4.0.0</modelVersion><groupId>g</groupId>"
				+ "<artifactId>maven25</artifactId><version>1</version><dependencies><dependency><groupId>org.springframework"
				+ "</groupId><artifactId>spring-core</artifactId><version>2.0</version></dependency></dependencies></project>");
		initialize(project.getProject(), true, null, "Spring_2_5_Core", "Derby_10_1_1_0");
		Model pom = pom(project.getProject());
		// spring-core stays first in the list but is raised to 2.5.6, and the other modules and
		// extras such as junit and spring-test are added with the versions and scopes asserted
		// below.
		assertEquals("spring-core", pom.getDependencies().get(0).getArtifactId());
		assertEquals("2.5.6", pom.getDependencies().get(0).getVersion());
		assertEquals("10.1.1.0", dependency(pom, "derby").getVersion());
		assertEquals("4.4", dependency(pom, "junit").getVersion());
		assertEquals("provided", dependency(pom, "junit").getScope());
		assertEquals("provided", dependency(pom, "spring-test").getScope());
		// Only the zenlevik repository is added for the Spring 2.5 modules, and the raw classpath
		// is asserted to hold two entries.
		assertEquals(List.of("zenlevik"), pom.getRepositories().stream().map(Repository::getId).toList());
		assertEquals(2, classpath(project).size());
	}

	@Test
	public void appliesTheSpring3RulesToThePom() throws Exception {
		IJavaProject project = Workspace.javaProject("maven30");
		Workspace.file(project.getProject(), "pom.xml", "<project><modelVersion>4.0.0</modelVersion><groupId>g</groupId>"
				+ "<artifactId>maven30</artifactId><version>1</version></project>");
		// Rules_Test is the module whose rules shape the dependencies checked below: some are
		// dropped, some get exclusions, and testng gets a version and type.
		initialize(project.getProject(), true, null, "Spring_3_0_Core", "Rules_Test");
		Model pom = pom(project.getProject());
		// Sorted, so the check does not depend on the order in which the repositories are written
		// to the pom.
		assertEquals(List.of("com.springsource.repository.bundles.external", "com.springsource.repository.bundles.release",
				"zenlevik"), pom.getRepositories().stream().map(Repository::getId).sorted().toList());
		assertEquals(null, dependency(pom, "easymock"));
		assertEquals(null, dependency(pom, "junit"));
		// Not sorted: the exclusions must come in exactly this order.
		assertEquals(List.of("spring-context", "spring-core", "spring-web", "spring-dao"),
				dependency(pom, "cxf-bundle-minimal").getExclusions().stream().map(x -> x.getArtifactId()).toList());
		assertEquals("cglib", dependency(pom, "hibernate").getExclusions().get(0).getArtifactId());
		assertEquals("antlr", dependency(pom, "struts").getExclusions().get(0).getArtifactId());
		assertEquals("5.8", dependency(pom, "testng").getVersion());
		assertEquals("pom", dependency(pom, "testng").getType());
	}
}
