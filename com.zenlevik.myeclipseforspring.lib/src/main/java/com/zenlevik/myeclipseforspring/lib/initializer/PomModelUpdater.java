package com.zenlevik.myeclipseforspring.lib.initializer;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.codehaus.plexus.util.StringUtils;
import org.maven.ide.components.pom.Dependency;
import org.maven.ide.components.pom.Model;
import org.maven.ide.components.pom.PomFactory;
import org.maven.ide.components.pom.Repository;
import org.maven.ide.eclipse.embedder.ProjectUpdater;
import org.zenlevik.integration.java.maven.MavenIdentifier;

/**
 * Adapts ProjectUpdater to Zenlevik classes.
 */
public class PomModelUpdater extends ProjectUpdater {

    /**
     * Keyed by groupId and artifactId, so there is one entry per artifact whatever its version.
     * Insertion order is kept and is the order in which new dependencies are appended to the POM.
     */
    private Map<String, Dependency> dependencyMap = new LinkedHashMap<String, Dependency>();
    /**
     * Iteration order of this set is unspecified, so added repositories may reach the POM in any
     * order.
     */
    private Set<Repository> repositories = new HashSet<Repository>();

    /**
     * @see org.maven.ide.eclipse.embedder.ProjectUpdater#update(org.maven.ide.components.pom.Model)
     */
    @Override
    public void update(Model pomModel) {
        // Repositories first, then dependencies. Neither step removes anything already in the POM.
        updateRepositories(pomModel);
        updateDependencies(pomModel);
    }

    protected void updateRepositories(Model pomModel) {
        for (Repository repository : repositories) {
            if (!pomModel.getRepositories().contains(repository)) {
                pomModel.getRepositories().add(repository);
            }
        }
    }

    protected void updateDependencies(Model pomModel) {
        // NOTE: this piece of code will modify existing dependencies in POM, if found according to some logic, or add
        // new ones at the end.
        for (Dependency dependency : pomModel.getDependencies()) {
            // Matches on groupId and artifactId only, so the POM entry's version is replaced even
            // when it was newer.
            Dependency addedDependency = getDependency(dependency);
            if (addedDependency != null) {
                // modify existing dependency version if necessary
                if (!StringUtils.equals(dependency.getVersion(), addedDependency.getVersion())) {
                    dependency.setVersion(addedDependency.getVersion());
                }
                // modify existing dependency scope if specified for the added dependency
                if (addedDependency.getScope() != null
                    && !StringUtils.equals(dependency.getScope(), addedDependency.getScope())) {
                    dependency.setScope(addedDependency.getScope());
                }
                // Removed so it is not appended a second time below. Because the map changes, a
                // second update call would not reapply matched dependencies.
                removeDependency(addedDependency);
            }
        }
        // What remains has no counterpart in the POM.
        pomModel.getDependencies().addAll(dependencyMap.values()); // add remaining dependencies at the bottom
    }

    public void addRepositoryLocation(String id, String name, String url) {
        Repository r = PomFactory.eINSTANCE.createRepository();
        r.setId(id);
        r.setName(name);
        r.setUrl(url);
        repositories.add(r);
    }

    protected String getDependencyKey(Dependency dependency) {
        // For example, group "org.hibernate" and artifact "hibernate" give
        // "org.hibernate.hibernate". A null part appears as "null".
        return (dependency.getGroupId() + "." + dependency.getArtifactId());
    }

    /**
     * Must build the same key as the Dependency overload, or lookups by identifier miss added
     * dependencies.
     */
    protected String getDependencyKey(MavenIdentifier identifier) {
        return (identifier.getGroupId() + "." + identifier.getArtifactId());
    }

    /**
     * Returns the added Dependency object corresponding to the specified identifier.
     *
     * @param identifier
     * @return The Dependency object corresponding to the specified identifier.
     */
    public Dependency getDependency(MavenIdentifier identifier) {
        String dependencyKey = getDependencyKey(identifier);
        return dependencyMap.get(dependencyKey);
    }

    /**
     * Returns the added Dependency object corresponding to the specified dependency.
     *
     * @param dependency
     * @return The added dependency object corresponding to the specified dependency or null.
     */
    public Dependency getDependency(Dependency dependency) {
        String dependencyKey = getDependencyKey(dependency);
        return dependencyMap.get(dependencyKey);
    }

    /**
     * Adds the specified dependency.
     *
     * @param identifier
     */
    public void addDependency(MavenIdentifier identifier) {
        addDependency(identifier, false);
    }

    /**
     * Adds the specified dependency, or replace an existing dependency with the specified one if the specified one is a
     * Zenlevik dependency.
     *
     * @param identifier
     * @param override
     *            If true, replace existing dependency with specified dependency. See
     *            {@link #isZenlevikDependency(Dependency)} for a definition of a Zenlevik dependency.
     */
    public void addDependency(MavenIdentifier identifier, boolean override) {
        addDependency(createDependency(identifier), override);
    }

    /**
     * Adds the specified dependency.
     *
     * @param dependency
     */
    public void addDependency(Dependency dependency) {
        addDependency(dependency, false);
    }

    /**
     * Adds the specified dependency, or replace an existing dependency with the specified one if the specified one is a
     * Zenlevik dependency.
     *
     * @param dependency
     * @param override
     *            If true, replace existing dependency with specified dependency. See
     *            {@link #isZenlevikDependency(Dependency)} for a definition of a Zenlevik dependency.
     */
    public void addDependency(Dependency dependency, boolean override) {
        // Without override, the first dependency added for a key wins. A later one replaces it
        // only if it is in one of the two Zenlevik groups.
        String dependencyKey = getDependencyKey(dependency);
        Dependency existingDependency = dependencyMap.get(dependencyKey);
        if (existingDependency != null) {
            if (override || isZenlevikDependency(dependency)) {
                dependencyMap.put(dependencyKey, dependency);
            }
        } else {
            dependencyMap.put(dependencyKey, dependency);
        }
    }

    /**
     * Removes the specified dependency.
     *
     * @param identifier
     */
    public void removeDependency(MavenIdentifier identifier) {
        String dependencyKey = getDependencyKey(identifier);
        dependencyMap.remove(dependencyKey);
    }

    /**
     * Removes the specified dependency.
     *
     * @param dependency
     */
    public void removeDependency(Dependency dependency) {
         String dependencyKey = getDependencyKey(dependency);
         dependencyMap.remove(dependencyKey);
    }

    /**
     * Creates a Dependency.
     *
     * @param identifier
     * @return The dependency.
     */
    public Dependency createDependency(MavenIdentifier identifier) {
        // Scope is set only when given. With no scope, updateDependencies leaves the POM's
        // existing scope alone.
        Dependency d = PomFactory.eINSTANCE.createDependency();
        d.setArtifactId(identifier.getArtifactId());
        d.setGroupId(identifier.getGroupId());
        d.setVersion(identifier.getVersion());
        if (identifier.getScope() != null) {
            d.setScope(identifier.getScope().toString());
        }
        return d;
    }

    /**
     * Checks if the specified dependency is a Zenlevik dependency (in the org.skywaysoftware or com.skywaysoftware group).
     *
     * @param dependency
     * @return true if the specified dependency is a Zenlevik dependency.
     */
    private boolean isZenlevikDependency(Dependency dependency) {
        // A null dependency or group counts as not Zenlevik.
        if (dependency == null || dependency.getGroupId() == null) {
            return false;
        }
        if (dependency.getGroupId().equals("org.skywaysoftware") || dependency.getGroupId().equals("com.skywaysoftware")) { //$NON-NLS-1$ //$NON-NLS-2$
            return true;
        }
        return false;
    }
}
