package org.springframework.ide.eclipse.beans.core.internal.model;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.springframework.ide.eclipse.beans.core.model.IBeansConfig;
import org.w3c.dom.NodeList;

/** Stand-in for a Spring beans project: its configurations, kept in the project's .springBeans file. */
public class BeansProject {
	public static final String DESCRIPTION_FILE = ".springBeans";

	private final IProject project;
	private final Map<IFile, IBeansConfig> configs = new LinkedHashMap<IFile, IBeansConfig>();

	BeansProject(IProject project, boolean read) {
		this.project = project;
		IFile description = project.getFile(DESCRIPTION_FILE);
		if (read && description.exists()) {
			try (InputStream in = description.getContents(true)) {
				NodeList nodes = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in)
						.getElementsByTagName("config");
				for (int i = 0; i < nodes.getLength(); i++) {
					addConfig(project.getFile(nodes.item(i).getTextContent().trim()), IBeansConfig.Type.MANUAL);
				}
			} catch (Exception e) {
				throw new IllegalStateException("Unable to read " + description, e);
			}
		}
	}

	public IBeansConfig getConfig(IFile file) {
		return configs.get(file);
	}

	public void addConfig(IFile file, IBeansConfig.Type type) {
		if (!configs.containsKey(file)) {
			configs.put(file, () -> file);
		}
	}

	public Set<IBeansConfig> getConfigs() {
		return new LinkedHashSet<IBeansConfig>(configs.values());
	}

	public void saveDescription() throws CoreException {
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<beansProjectDescription>\n\t<configs>\n");
		for (IFile file : configs.keySet()) {
			xml.append("\t\t<config>").append(file.getProjectRelativePath()).append("</config>\n");
		}
		xml.append("\t</configs>\n</beansProjectDescription>\n");
		InputStream in = new ByteArrayInputStream(xml.toString().getBytes(StandardCharsets.UTF_8));
		IFile description = project.getFile(DESCRIPTION_FILE);
		if (description.exists()) {
			description.setContents(in, true, false, null);
		} else {
			description.create(in, true, null);
		}
	}
}
