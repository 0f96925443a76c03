/*
 * Turns a list of library modules into project dependencies. For a Maven project,
 * installLibraryModules collects each module's POM dependencies in a PomModelUpdater, adds
 * repositories and forced dependencies, and adjusts scopes, types and exclusions on known
 * artifacts. It then removes unwanted artifacts and writes the result to the POM. Otherwise it
 * adds each module's library container to the build path. Several steps depend on the Spring
 * version, read from the spring-core dependency held in the updater; getClasspathEntries
 * separately expands modules into their containers' entries.
 */
package com.zenlevik.myeclipseforspring.lib.initializer;

import com.genuitec.eclipse.core.librarymgmt.MEClasspathContainer;
import com.genuitec.eclipse.core.librarymgmt.MEClasspathContainerManager;
import com.genuitec.eclipse.core.librarymgmt.Module;
import com.zenlevik.maven.util.MavenUtil;
import com.zenlevik.myeclipseforspring.lib.MyEclipseForSpringLibPlugin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.maven.ide.components.pom.Dependency;
import org.maven.ide.components.pom.Exclusion;
import org.maven.ide.components.pom.PomFactory;
import org.zenlevik.core.util.JavaUtils;
import org.zenlevik.integration.java.maven.MavenIdentifier;

public class ZenlevikMyEclipseInitializationUtils {

    /**
     * Group and artifact names used to build the exclusion lists below.
     */
    private static final String SPRING_DAO = "spring-dao";
    private static final String JTA2 = "jta";
    private static final String JAVAX_TRANSACTION = "javax.transaction";
    private static final String CGLIB2 = "cglib";
    private static final String SPRING_WEB = "spring-web";
    private static final String SPRING_CORE = "spring-core";
    private static final String ORG_SPRINGFRAMEWORK = "org.springframework";
    private static final String SPRING_CONTEXT = "spring-context";

    /**
     * Returns IClasspathEntries contained in given modules
     *
     * @param modules
     * @return the classpath entries of all given modules
     */
    public static List<IClasspathEntry> getClasspathEntries(List<Module> modules) {
        List<IClasspathEntry> classpathEntries = new ArrayList<IClasspathEntry>();
        for (Module module : modules) {
            try {
                // A module whose container cannot be created is logged and skipped, so the result
                // may cover fewer modules. Entries are kept in module order and are not
                // deduplicated.
                MEClasspathContainer container = MEClasspathContainerManager.newMEClasspathContainer(module
                    .getMeLibraryId());
                IClasspathEntry[] cpEntries = container.getClasspathEntries();
                classpathEntries.addAll(Arrays.asList(cpEntries));
            } catch (CoreException ex) {
                MyEclipseForSpringLibPlugin.getDefault().log(ex);
            }
        }
        return classpathEntries;
    }

    /**
     * Adds Myeclipse classpath containers to the project.
     *
     * @param monitor
     * @param project
     * @param modules
     */
    public static void addClasspathContainers(IProgressMonitor monitor, IProject project, List<Module> modules) {
        try {
            // Total work is the module count. The status returned by installLibraryModules is not
            // examined here, so its errors show only in the plug-in log.
            monitor.beginTask("Adding classpath containers", modules.size());
            installLibraryModules(JavaCore.create(project), modules, monitor);
        } finally {
            monitor.done();
        }
    }

    /**
     * Install the given library modules in the project.
     *
     * @param javaProject
     * @param modules
     * @param monitor
     * @return IStatus indicating whether installation was successful or warnings/partial errors occurred.
     */
    public static IStatus installLibraryModules(IJavaProject javaProject, List<Module> modules,
        IProgressMonitor monitor) {
        // A project with a POM takes the Maven branch; any other project gets library containers
        // on its build path.
        IFile pomFile = MavenUtil.getMavenPOMFileIfMavenProject(javaProject);
        if (pomFile != null) {
            PomModelUpdater pomModelUpdater = new PomModelUpdater();
            for (Module module : modules) {
                Collection<Dependency> moduleDependencies = MavenUtil.getDependencies(module.getMavenPOMs(), "",
                    javaProject.getProject());
                if (moduleDependencies != null) {
                    for (Dependency dependency : moduleDependencies) {
                        // No override, so the first module to bring an artifact wins, except for
                        // Zenlevik-group dependencies, which replace earlier ones.
                        pomModelUpdater.addDependency(dependency);
                    }
                }
            }
            // The order matters: forced dependencies are added before decoration so they receive
            // their scope, and removal comes last. Each step reads the spring-core version, so a
            // spring-core dependency must have been collected from the modules.
            addRepositoryLocations(pomModelUpdater);
            addMissingDependencies(pomModelUpdater);
            decorateInjectedDependencies(pomModelUpdater);
            removeExtraDependencies(pomModelUpdater);

            // The updater merges into the POM. An existing dependency with the same group and
            // artifact gets the collected version and, when one is set, the collected scope; the
            // remaining dependencies are appended at the end.
            MavenUtil.updatePOMSynchronousRefresh(pomFile, pomModelUpdater, monitor);
        } else {
            List<IClasspathEntry> cpEntries = new ArrayList<IClasspathEntry>();
            for (Module module : modules) {
                try {
                    MEClasspathContainer meCPE = MEClasspathContainerManager.newMEClasspathContainer(module
                        .getMeLibraryId());
                    IClasspathEntry cpe = meCPE.asIClasspathEntry();
                    // When two modules yield the same container entry, it is added only once.
                    if (!cpEntries.contains(cpe)) {
                        cpEntries.add(cpe);
                    }
                } catch (Exception exception) {
                    MyEclipseForSpringLibPlugin.getDefault().log(exception);
                }
            }
            // An empty list leaves the build path untouched.
            if (!cpEntries.isEmpty()) {
                try {
                    JavaUtils.addClasspathEntries(javaProject, cpEntries);
                } catch (JavaModelException jme) {
                    MyEclipseForSpringLibPlugin.getDefault().log(jme);
                    // An error status is returned only for a build-path failure; the Maven branch
                    // always reports OK.
                    return new Status(IStatus.ERROR, "com.zenlevik.myeclipseforspring.lib",
                        "Unable to manipulate project's build-path", jme);
                }
            }
        }

        return Status.OK_STATUS;
    }

    /**
     * The updater keeps repositories in a hash set and adds to the POM only those not already
     * listed. The two bundle repositories are added only for Spring 3.
     */
    private static void addRepositoryLocations(PomModelUpdater pomModelUpdater) {
        // add Zenlevik public repository
        pomModelUpdater.addRepositoryLocation(Messages.MavenProjectDependencyManager_zenlevikSiteID,
            Messages.MavenProjectDependencyManager_zenlevikSiteName, Messages.MavenProjectDependencyManager_zenlevikSiteURL);

        if (isSpring3(pomModelUpdater)) {
            pomModelUpdater.addRepositoryLocation("com.springsource.repository.bundles.release", "SpringSource Enterprise Bundle Repository - SpringSource Bundle Releases", "http://repository.springsource.com/maven/bundles/release");
            pomModelUpdater.addRepositoryLocation("com.springsource.repository.bundles.external", "SSpringSource Enterprise Bundle Repository - External Bundle Releases", "http://repository.springsource.com/maven/bundles/external");
        }
    }

    /**
     * Lookups match on group and artifact only, because the updater's key ignores version. The
     * versions in these identifiers do not restrict the match, so a Hibernate dependency of any
     * version gets the cglib exclusion.
     */
    private static void decorateInjectedDependencies(PomModelUpdater pomModelUpdater) {

        Dependency cxf = null;
        Dependency atomikos = null;
        Dependency springTest = null;
        Dependency junit = null;
        Dependency hibernate = null;
        Dependency springSecurityCASClient = null;
        Dependency springSecurityPortlet = null;
        Dependency strutsDependency = null;
        Dependency testNgDependency = null;

        // CXF
        cxf = pomModelUpdater.getDependency(new MavenIdentifier("org.apache.cxf", "cxf-bundle-minimal", "2.1.9"));
        // Excludes spring-context, spring-core, spring-web and spring-dao. A null dependency,
        // meaning the artifact was not collected, is skipped.
        addSpringExclusion(cxf);

        // Hibernate
        hibernate = pomModelUpdater.getDependency(new MavenIdentifier("org.hibernate", "hibernate", "3.2.5.ga"));
        addCGLibExclusions(hibernate);

        // Atomikos
        atomikos = pomModelUpdater.getDependency(new MavenIdentifier("com.atomikos", "transactions-essentials-all",
            "3.6.1"));
        if (atomikos != null) {
            atomikos.setType("pom");
        }

        // Spring Test
        springTest = pomModelUpdater.getDependency(new MavenIdentifier("org.springframework", "spring-test", "2.5.6"));
        if (springTest != null) {
            // spring-test and both JUnit artifacts get provided scope. Because
            // addMissingDependencies ran first, this includes the ones it forced in.
            springTest.setScope("provided");
        }

        // Spring Security
        springSecurityCASClient = pomModelUpdater.getDependency(new MavenIdentifier("org.springframework.security",
            "spring-security-cas-client", getSpringVersion(pomModelUpdater)));
        // The current Spring version is passed, but only group and artifact are used to match.
        addSpringDaoExclusions(springSecurityCASClient);

        springSecurityPortlet = pomModelUpdater.getDependency(new MavenIdentifier("org.springframework.security",
            "spring-security-portlet", getSpringVersion(pomModelUpdater)));
        
        if (springSecurityPortlet != null) {
            addSpringDaoExclusions(springSecurityPortlet);
        }

        // Struts 1
        strutsDependency = pomModelUpdater.getDependency(new MavenIdentifier("struts", "struts", "1.2.9"));
        if (strutsDependency != null) {
            addAntlrExclusions(strutsDependency);
        }

        // JUnit
        junit = pomModelUpdater.getDependency(new MavenIdentifier("junit", "junit", null));
        if (junit != null) {
            junit.setScope("provided");
        }

        // JUnit SpringSource bundle
        junit = pomModelUpdater.getDependency(new MavenIdentifier("org.junit", "com.springsource.org.junit", null));
        if (junit != null) {
            junit.setScope("provided");
        }        
        
        // TestNG
        testNgDependency = pomModelUpdater.getDependency(new MavenIdentifier("org.testng", "testng", null));
        if (testNgDependency != null) {
            testNgDependency.setType("pom");
            String version = testNgDependency.getVersion();
            // Drops a -jdk15 suffix, so 5.8-jdk15 becomes 5.8. This step expects the TestNG entry
            // to carry a version.
            if (version.endsWith("-jdk15")) {
                version = version.substring(0, version.length() - "-jdk15".length());
                testNgDependency.setVersion(version);
            }
        }
    }

    private static void addMissingDependencies(PomModelUpdater pomModelUpdater) {
        // Below Spring 3, junit 4.4 and spring-test 2.5.6 are added with override, replacing any
        // version the modules supplied.
        if (!isSpring3(pomModelUpdater)) {
            pomModelUpdater.addDependency(new MavenIdentifier("junit", "junit", "4.4"), true);
            pomModelUpdater.addDependency(new MavenIdentifier("org.springframework", "spring-test", "2.5.6"), true);
        }
    }
    
    private static void removeExtraDependencies(PomModelUpdater pomModelUpdater) {
        if (isSpring3(pomModelUpdater)) {
            // For Spring 3 the easymock dependency is dropped, whatever its version.
            pomModelUpdater.removeDependency(new MavenIdentifier("org.easymock", "easymock", null));
        }
    }

    private static void addSpringExclusion(Dependency d) {
        if (d != null) {
            // Each call builds fresh Exclusion objects, so no two dependencies share an instance.
            d.getExclusions().addAll(getSpringExclusions());
        }
    }
    
    private static void addCGLibExclusions(Dependency d) {
        if (d != null) {
            d.getExclusions().addAll(getCGLibExclusions());
        }
    }    
    
    private static void addJTAExclusions(Dependency d) {
        if (d != null) {
            d.getExclusions().addAll(getJTAExclusions());
        }
    }    
    
    
    private static void addSpringDaoExclusions(Dependency d) {
        if (d != null) {
            d.getExclusions().addAll(getSpringDaoExclusions());
        }
    }    
    
    private static void addAntlrExclusions(Dependency d) {
        if (d != null) {
            d.getExclusions().addAll(getAntlrExclusions());
        }
    }        


    private static List<Exclusion> getSpringExclusions() {
        ArrayList<Exclusion> exclusions = new ArrayList<Exclusion>();
        Exclusion springContext = PomFactory.eINSTANCE.createExclusion();
        Exclusion springCore = PomFactory.eINSTANCE.createExclusion();
        Exclusion springWeb = PomFactory.eINSTANCE.createExclusion();

        springContext.setGroupId(ORG_SPRINGFRAMEWORK);
        springContext.setArtifactId(SPRING_CONTEXT);
        springCore.setGroupId(ORG_SPRINGFRAMEWORK);
        springCore.setArtifactId(SPRING_CORE);
        springWeb.setGroupId(ORG_SPRINGFRAMEWORK);
        springWeb.setArtifactId(SPRING_WEB);

        exclusions.add(springContext);
        exclusions.add(springCore);
        exclusions.add(springWeb);
        // Appends the spring-dao exclusion, giving four exclusions in all.
        exclusions.addAll(getSpringDaoExclusions());

        return exclusions;
    }
    
    
    private static List<Exclusion> getCGLibExclusions() {
        ArrayList<Exclusion> exclusions = new ArrayList<Exclusion>();
        Exclusion cglib = PomFactory.eINSTANCE.createExclusion();

        cglib.setGroupId(CGLIB2);
        cglib.setArtifactId(CGLIB2);

        exclusions.add(cglib);

        return exclusions;
    }
    
    
    private static List<Exclusion> getJTAExclusions() {
        ArrayList<Exclusion> exclusions = new ArrayList<Exclusion>();
        Exclusion jta = PomFactory.eINSTANCE.createExclusion();

        jta.setGroupId(JAVAX_TRANSACTION);
        jta.setArtifactId(JTA2);

        exclusions.add(jta);

        return exclusions;
    }
    
    
    private static List<Exclusion> getSpringDaoExclusions() {
        ArrayList<Exclusion> exclusions = new ArrayList<Exclusion>();
        Exclusion springDao = PomFactory.eINSTANCE.createExclusion();

        springDao.setGroupId(ORG_SPRINGFRAMEWORK);
        springDao.setArtifactId(SPRING_DAO);

        exclusions.add(springDao);

        return exclusions;
    }    
    
    
    
    private static List<Exclusion> getAntlrExclusions() {
        ArrayList<Exclusion> exclusions = new ArrayList<Exclusion>();
        Exclusion antlr = PomFactory.eINSTANCE.createExclusion();

        antlr.setGroupId("antlr");
        antlr.setArtifactId("antlr");

        exclusions.add(antlr);

        return exclusions;
    }        
    
    

    private static String getSpringVersion(PomModelUpdater pomModelUpdater) {
        // Returns the version of the collected spring-core dependency, found by group and
        // artifact. It therefore needs a spring-core entry to be present in the updater.
        Dependency spring = pomModelUpdater.getDependency(new MavenIdentifier("org.springframework", "spring-core",
            null));
        return spring.getVersion();
    }

    private static boolean isSpring3(PomModelUpdater pomModelUpdater) {
        // This is a prefix check: 3.0.5.RELEASE counts as Spring 3, while 2.5.6 does not.
        return getSpringVersion(pomModelUpdater).startsWith("3"); //$NON-NLS-1$
    }
}
