/*
 * Checks the web-project factory and the two generation-spec initializers, each taken from its
 * extension point. The factory is expected to accept only projects with the web nature and to read
 * the context root and web root from that project's j2eedt.core preferences. The initializers are
 * expected to split projects by whether a pom.xml is present.
 */
package com.zenlevik.myeclipseforspring.tests;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.genuitec.eclipse.j2eedt.core.J2EECore;

import org.eclipse.core.resources.IProject;
import org.junit.jupiter.api.Test;
import org.zenlevik.core.webproject.IWebProjectAdapter;
import org.zenlevik.core.webproject.IWebProjectFactory;
import org.zenlevik.integration.java.eclipse.EclipseProjectGenspecInitializer;

/** The web project adapter and the choice of generation-spec initializer. */
public class WebProjectsTest {

	@Test
	public void factoryAdaptsWebProjectsOnly() throws Exception {
		IProject web = Workspace.project("shop", J2EECore.WEB_NATURE);
		// Written before the factory is asked, since the adapter reads both values from these
		// preferences.
		Workspace.setting(web, "com.genuitec.eclipse.j2eedt.core", "contextRoot", "/store");
		Workspace.setting(web, "com.genuitec.eclipse.j2eedt.core", "webRoot", "WebContent");
		IWebProjectFactory factory = Workspace.contribution("org.zenlevik.core.webProjectFactories",
				"com.zenlevik.myeclipseforspring.webproject.MyEclipseWebProjectFactory");
		assertTrue(factory.canHandle(web));
		IWebProjectAdapter adapter = factory.getWebProject(web);
		assertEquals("/store", adapter.getContextRoot());
		assertEquals(web.getFolder("WebContent"), adapter.getWebRootFolder());
		// A project with no natures must be refused.
		assertFalse(factory.canHandle(Workspace.project("library")));
	}

	@Test
	public void mavenProjectsGoToTheMavenInitializerAlone() throws Exception {
		IProject maven = Workspace.project("mavenApp");
		// Only the presence of pom.xml is expected to matter; its content is a bare root element.
		Workspace.file(maven, "pom.xml", "<project/>");
		IProject plain = Workspace.project("plainApp");
		EclipseProjectGenspecInitializer eclipse = Workspace.contribution("org.zenlevik.core.genspecInitializers",
				"com.zenlevik.myeclipseforspring.initialization.MyEclipseProjectGenspecInitializer");
		EclipseProjectGenspecInitializer mavenInitializer = Workspace.contribution("org.zenlevik.core.genspecInitializers",
				"com.zenlevik.myeclipseforspring.initialization.MyEclipseMavenProjectGenspecInitializer");
		assertTrue(mavenInitializer.initializes(maven) && !eclipse.initializes(maven));
		assertTrue(eclipse.initializes(plain) && !mavenInitializer.initializes(plain));
	}
}
