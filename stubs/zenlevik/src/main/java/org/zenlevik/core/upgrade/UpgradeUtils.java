package org.zenlevik.core.upgrade;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ProjectScope;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.osgi.service.prefs.Preferences;

/** Stand-in for the Zenlevik upgrade utilities: records in the project's settings the version its product file states. */
public class UpgradeUtils {
	public static void setProjectToCurrentVersion(IProject project, String bundleId, String productFilePath) throws CoreException {
		try (InputStream in = Platform.getBundle(bundleId).getEntry(productFilePath).openStream()) {
			String version = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement().getAttribute("version");
			Preferences node = new ProjectScope(project).getNode("org.zenlevik.core");
			node.put("version", version);
			node.flush();
		} catch (Exception e) {
			throw new CoreException(Status.error("Unable to set the version of " + project.getName(), e));
		}
	}
}
