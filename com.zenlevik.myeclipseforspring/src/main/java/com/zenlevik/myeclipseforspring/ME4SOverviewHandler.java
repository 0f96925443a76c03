package com.zenlevik.myeclipseforspring;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.browser.IWebBrowser;
import org.eclipse.ui.progress.UIJob;
import org.zenlevik.ui.wizard.BrowserTrayWizardDialog;

/**
 * Shows the overview page in a workbench browser. A marker file in the plugin state location
 * records that it has been shown.
 */
public class ME4SOverviewHandler
{
	public static final String ME4SBROWSERID = "ME4S-OVERVIEW";
	public static final String INIT_FILE_NAME = "init-overview.txt";
	public static final IPath INTRO_PATH = new Path("/intro/intro.html");
	
	private IPath initPath = null;
	private File initFile = null;

	/**
	 * Launch the intro browser window.
	 */
	public void open() {
		
		// request the dynamic welcome page
		try {
            // The response is asked for and its stream closed unread. Any failure is ignored so the
            // local intro page still opens.
            String fullURL = BrowserTrayWizardDialog.getDynamicURL("welcome.html", false);
            URL url = new URL(fullURL);
            URLConnection connection = url.openConnection();
            connection.connect();
            connection.getInputStream().close();
        } catch (Exception ex) {
        	//ignore
        }
		
        // open the welcome page
		new UIJob(Messages.ME4SIntroContentDetector_OpenWelcomeJobTitle) {
					
			@Override
			public IStatus runInUIThread(IProgressMonitor monitor) {
				IStatus status = Status.OK_STATUS;
				try {
					// The intro page is resolved to a file URL inside this bundle so the browser
					// can load it.
					URL url = FileLocator.toFileURL(FileLocator.find(MyEclipseForSpringPlugin.getDefault().getBundle(), INTRO_PATH, null));
					IWebBrowser browser = PlatformUI.getWorkbench().getBrowserSupport().createBrowser(ME4SBROWSERID);
					browser.openURL(url);
					// The marker is written only after the browser opened. If anything above
					// throws, no marker exists and the page is opened again at the next start.
					createInitFile();
				} catch (Exception e) {
					status = new Status(IStatus.ERROR, MyEclipseForSpringPlugin.PLUGIN_ID, Messages.ME4SIntroContentDetector_OpenWelcomeErrMsg, e);
				}
				return status;
			}

		}.schedule();
	}
	
	/**
	 * Create the init-overview.txt file that will save the fact that the
	 * intro browser has been launched.
	 * 
	 * @throws IOException
	 * 		Thrown if there is an error creating the init file.
	 */
	protected void createInitFile() throws IOException {
		if (!isInitialized()) {
			this.getInitFile().createNewFile();
		}
	}
	
	/**
	 * Cached on first use. The plugin must already be started, because getDefault() supplies the
	 * state location.
	 */
	protected IPath getInitPath() {
		if (this.initPath == null) {
			this.initPath = MyEclipseForSpringPlugin.getDefault().getStateLocation().append(INIT_FILE_NAME);
		}
		return this.initPath;
	}
	
	protected File getInitFile() {
		if (this.initFile == null) {
			this.initFile = this.getInitPath().toFile();
		}
		return this.initFile;
	}
	
	public boolean isInitialized() {
		return this.getInitFile().exists();
	}
}
