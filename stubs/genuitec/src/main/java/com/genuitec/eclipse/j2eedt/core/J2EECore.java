package com.genuitec.eclipse.j2eedt.core;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ProjectScope;
import org.eclipse.core.runtime.CoreException;
import org.osgi.service.prefs.Preferences;

/** Stand-in for the IDE host's J2EE core: a project with the web nature is a web project, set up in .settings/com.genuitec.eclipse.j2eedt.core.prefs. */
public class J2EECore {
	public static final String WEB_NATURE = "com.genuitec.eclipse.j2eedt.core.webnature";

	private static final J2EECore INSTANCE = new J2EECore();

	public static J2EECore getDefault() {
		return INSTANCE;
	}

	public IWebProject getWebProject(final IProject project) {
		try {
			if (!project.isOpen() || !project.hasNature(WEB_NATURE)) {
				return null;
			}
		} catch (CoreException e) {
			return null;
		}
		final Preferences settings = new ProjectScope(project).getNode("com.genuitec.eclipse.j2eedt.core");
		return new IWebProject() {
			public String getContextRoot() {
				return settings.get("contextRoot", "/" + project.getName());
			}

			public IContainer getWebRootFolder() {
				return project.getFolder(settings.get("webRoot", "WebRoot"));
			}
		};
	}
}
