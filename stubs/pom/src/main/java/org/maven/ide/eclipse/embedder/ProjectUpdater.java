package org.maven.ide.eclipse.embedder;

import org.maven.ide.components.pom.Model;

/** Stand-in for the old POM updater type: changes a POM model in place. */
public abstract class ProjectUpdater {
	public abstract void update(Model model);
}
