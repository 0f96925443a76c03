package com.zenlevik.myeclipseforspring.tests;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zenlevik.myeclipseforspring.ME4SOverviewHandler;

import java.util.Arrays;

import org.eclipse.core.runtime.Platform;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;
import org.eclipse.ui.PlatformUI;
import org.junit.jupiter.api.Test;
import org.osgi.framework.Bundle;

/** The overview page on the first start only, and from the menu action every time. */
public class OverviewTest {

	private static boolean overviewOpen() {
		IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
		return Arrays.stream(page.getEditorReferences()).anyMatch(e -> e.getId().equals("org.eclipse.ui.browser.editor"));
	}

	@Test
	public void overviewOpensOnFirstStartOnlyAndFromTheAction() throws Exception {
		// The early start-up activated the bundle, which opened the page and wrote the marker.
		Workspace.waitFor(() -> overviewOpen() && new ME4SOverviewHandler().isInitialized(), 60000, "overview on first start");
		IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
		page.closeAllEditors(false);

		// A later start of the bundle finds the marker and leaves the page closed.
		Bundle bundle = Platform.getBundle("com.zenlevik.myeclipseforspring");
		bundle.stop();
		bundle.start();
		long end = System.currentTimeMillis() + 3000;
		Workspace.waitFor(() -> System.currentTimeMillis() > end, 5000, "waited");
		assertFalse(overviewOpen());

		// The action of the registered action set opens it again.
		IWorkbenchWindowActionDelegate action = Workspace.contribution("org.eclipse.ui.actionSets",
				"com.zenlevik.myeclipseforspring.OverviewAction");
		action.run(null);
		Workspace.waitFor(OverviewTest::overviewOpen, 30000, "overview from the action");
		assertTrue(new ME4SOverviewHandler().isInitialized());
	}
}
