package org.zenlevik.ui.util;

import java.util.Arrays;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/** Stand-in for the Zenlevik UI utilities. */
public class EclipseUIUtils {
	/** Enables or disables every control below the composite but the excepted ones. */
	public static void setAllEnabled(Composite composite, boolean enabled, Control[] except) {
		for (Control child : composite.getChildren()) {
			if (!Arrays.asList(except).contains(child)) {
				child.setEnabled(enabled);
			}
			if (child instanceof Composite) {
				setAllEnabled((Composite) child, enabled, except);
			}
		}
	}
}
