/*
 * Adds library dependencies to the project being initialized, using the values in its
 * initialization data. initialize stores the data, then addDependencies chooses the modules:
 * either the selected ones or every module for the chosen Spring version. For non-Maven projects
 * where containers are not requested, each library jar is copied into a project folder and added
 * as a library entry. Otherwise the modules go to the container utility, which updates the POM or
 * adds containers. The pre- and post-initialization hooks only complete their monitors.
 */
package com.zenlevik.myeclipseforspring.lib.initializer;

import com.genuitec.eclipse.core.librarymgmt.Module;
import com.zenlevik.myeclipseforspring.lib.modules.ZenlevikModuleManager;

import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.io.IOUtils;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.osgi.util.NLS;
import org.zenlevik.core.generation.initializer.IProjectInitializationData;
import org.zenlevik.core.generation.initializer.IProjectInitializationDelegate;
import org.zenlevik.core.util.JavaUtils;
import org.zenlevik.integration.java.generation.specs.GenerationSpecifications;

/**
 * IProjectInitializationDelegate that adds proper libraries on the project, based on project initialization data
 * parameters
 */
public class DependencyInitializationDelegate implements IProjectInitializationDelegate {

    // holds the project initialization data
    private IProjectInitializationData data;
    /**
     * Used as the total work of each task begun here and as the share given to each sub monitor,
     * so a sub monitor uses up the whole parent task.
     */
    private int progressMonitorTicks = 500;

    /**
     * @see org.zenlevik.core.generation.initializer.IProjectInitializationDelegate#initialize(org.zenlevik.core.generation.initializer.IProjectInitializationData,
     *   org.eclipse.core.runtime.IProgressMonitor)
     */
    public void initialize(IProjectInitializationData data, IProgressMonitor monitor) throws CoreException {
        // The private helpers read the initialization values from this field, so it must be set
        // before addDependencies runs.
        this.data = data;
        try {
            monitor.beginTask("Adding dependencies", progressMonitorTicks);
            addDependencies(monitor);
        } finally {
            // Completing the monitor in finally ends progress even when adding dependencies
            // throws.
            monitor.done();
        }
    }

    /**
     * @see org.zenlevik.core.generation.initializer.IProjectInitializationDelegate#postInitialization(org.zenlevik.core.generation.initializer.IProjectInitializationData,
     *   org.eclipse.core.runtime.IProgressMonitor)
     */
    public void postInitialization(IProjectInitializationData data, IProgressMonitor monitor) throws CoreException {
        monitor.beginTask("", 1);
        monitor.done();
    }

    /**
     * @see org.zenlevik.core.generation.initializer.IProjectInitializationDelegate#preInitialization(org.zenlevik.core.generation.initializer.IProjectInitializationData,
     *   org.eclipse.core.runtime.IProgressMonitor)
     */
    public void preInitialization(IProjectInitializationData data, IProgressMonitor monitor) throws CoreException {
        monitor.beginTask("", 1);
        monitor.done();
    }

    /**
     * @see org.zenlevik.core.generation.initializer.IProjectInitializationDelegate#getExecutionOrder()
     */
    public Integer getExecutionOrder() {
        return 1;
    }

    // adds dependencies on Spring Modules to the project
    @SuppressWarnings({ "unchecked", "rawtypes" })
    private void addDependencies(IProgressMonitor monitor) throws CoreException {
        
        Boolean useContainers = (Boolean) data.getInitializationValue("CLASSPATH_CONTAINERS");
        Boolean addAllDependencies = (Boolean) data.getInitializationValue("ADD_ALL_DEPENDENCIES");
        Object[] elements = (Object[]) data.getInitializationValue("MYECLIPSE_MODULES");
        // genspecs must be non-null, because isMaven is called on it below; the other values may
        // be absent.
        GenerationSpecifications genspecs = (GenerationSpecifications) data.getInitializationValue("GENERATION_SPECIFICATIONS");
        String springVersion = (String) data.getInitializationValue("SPRING_VERSION");
        
        boolean isMaven = genspecs.isMaven();
        List<Module> modules = null;
        if (elements != null) {
            // Copies the selected elements into a mutable list. The raw cast is unchecked, so an
            // element that is not a Module fails only when the list is iterated.
            modules = new ArrayList<Module>((List) Arrays.asList(elements));
        }
        if (addAllDependencies != null && addAllDependencies.booleanValue()) {
            if (springVersion == null) {
                springVersion = "Spring2"; // defaults to Spring2 when no version is given
            }
            // Any version other than Spring2 or Spring3 leaves the selected modules from above
            // unchanged.
            if (springVersion.equals("Spring2")) {
                modules = ZenlevikModuleManager.getSpring2PossibleModules();
            } else if (springVersion.equals("Spring3")) {
                modules = ZenlevikModuleManager.getSpring3PossibleModules();
            }
        }
        
        if (modules != null) {
            
            // A null containers flag counts as false. Jars are copied only for non-Maven projects
            // that did not ask for containers; Maven projects always take the container path.
            if (!isMaven && (useContainers == null || !useContainers.booleanValue())) {
                copyLibraries(monitor, modules);
            } else {
                ZenlevikMyEclipseInitializationUtils.addClasspathContainers(
                    new SubProgressMonitor(monitor, progressMonitorTicks), data.getProject(), modules);
            }
        }
    }

    // copies libraries that corresponds to the elements belonging to the modules
    private void copyLibraries(IProgressMonitor monitor, List<Module> modules) throws CoreException {
        List<IPath> libPaths = new ArrayList<IPath>();
        List<IClasspathEntry> cpEntries = ZenlevikMyEclipseInitializationUtils.getClasspathEntries(modules);
        try {
            monitor.beginTask("Copying libraries", progressMonitorTicks);
            for (IClasspathEntry cpEntry : cpEntries) {
                libPaths.add(cpEntry.getPath());
            }
            installLibraries(data.getProject(), getLibrariesLocation(data), libPaths,
                new SubProgressMonitor(monitor, progressMonitorTicks));
        } finally {
            monitor.done();
        }
    }

    /**
     * Installs project libraries.
     *
     * @param iProject
     * @param targetPath
     * @param libPaths
     * @param monitor
     * @throws CoreException
     */
    protected void installLibraries(IProject iProject, IPath targetPath, List<IPath> libPaths, IProgressMonitor monitor)
        throws CoreException {
        IJavaProject jProject = JavaCore.create(iProject);
        List<IClasspathEntry> cpEntries = new ArrayList<IClasspathEntry>();
        // With three libraries the task has 14 ticks: one for the folder and three for the
        // libraries are reported, and done finishes the rest.
        int workTotal = (libPaths.size() + 11); // one tick per library, one for the folder, plus 10
        monitor.beginTask("Installing Libraries", workTotal);

        IFolder targetFolder = iProject.getFolder(targetPath);
        if (!targetFolder.exists()) {
            // The folder is created only when absent; an existing one is reused as it is.
            targetFolder.create(true, false, monitor);
        }
        monitor.worked(1);

        for (IPath libPath : libPaths) {
            cpEntries.add(installLibrary(targetFolder, libPath));
            monitor.worked(1);
        }
        // All entries are added in one call after every jar is copied, so a copy that throws
        // leaves the build path unchanged.
        JavaUtils.addClasspathEntries(jProject, cpEntries);
        monitor.done();
    }

    /**
     * Installs a project library in the target folder.
     *
     * @param targetFolder
     * @param libPath
     * @return the ClasspathEntry relative to the installed library
     * @throws CoreException
     */
    protected IClasspathEntry installLibrary(IFolder targetFolder, IPath libPath) throws CoreException {
        // The target file takes only the last segment, so two libraries with the same file name
        // end up as one file, with the later copy replacing the earlier.
        String libFileName = libPath.lastSegment();
        FileInputStream input = null;
        try {
            IFile targetFile = targetFolder.getFile(libFileName);
            if (targetFile.exists()) {
                // An existing file is deleted first because IFile.create fails when the resource
                // already exists.
                targetFile.delete(true, new NullProgressMonitor());
            }
            // The library is read through the local file system, not through the workspace.
            input = new FileInputStream(libPath.toOSString());
            targetFile.create(input, true, new NullProgressMonitor());

            // The entry points at the copied file's workspace path and has no source attachment.
            return JavaCore.newLibraryEntry(targetFile.getFullPath(), null, null);
        } catch (CoreException ce) {
            // Core exceptions pass through unchanged; any other failure, such as a missing source
            // file, is wrapped in an error status naming the library file.
            throw ce;
        } catch (Exception e) {
            IStatus status = new Status(IStatus.ERROR, "com.zenlevik.myeclipseforspring.lib",
                NLS.bind("Error installing library {0}", libFileName), e);
            throw new CoreException(status);
        } finally {
            // closeQuietly also accepts the null left when the failure happens before the stream
            // opens.
            IOUtils.closeQuietly(input);
        }
    }

    private static IPath getLibrariesLocation(IProjectInitializationData data) {
        // The LOCATION value is used as a project-relative folder path; without it the jars go to
        // libs.
        String folderName = (String) data.getInitializationValue("LOCATION");
        if (folderName != null) {
            return new Path(folderName);
        }
        return new Path("libs");
    }
}
