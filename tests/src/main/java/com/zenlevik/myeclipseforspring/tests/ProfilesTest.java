/*
 * Exercises the connection-profile factory contributed to the core extension point against live
 * PostgreSQL and MariaDB databases, whose URLs and credentials come from system properties. Each
 * test registers a driver and a profile with the SQL Explorer plugin's driver model and data
 * cache. It then asks the factory for an adapter by profile name and checks the connection,
 * metadata and listings that adapter reports. The helper that builds a profile also recreates two
 * tables and a view through the adapter's own JDBC connection, so the listings have a known
 * content. The wizard test runs the profile dialog and uses a repeating display timer to fill it
 * and press Finish while the factory call waits.
 */
package com.zenlevik.myeclipseforspring.tests;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.genuitec.eclipse.sqlexplorer.core.SQLExplorerPlugin;
import com.genuitec.eclipse.sqlexplorer.utils.ConnectionProfile;

import java.sql.Connection;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.jupiter.api.Test;
import org.zenlevik.core.persistence.tools.ICatalogAdapter;
import org.zenlevik.core.persistence.tools.IColumnAdapter;
import org.zenlevik.core.persistence.tools.IConnectionProfileAdapter;
import org.zenlevik.core.persistence.tools.IConnectionProfileFactoryAdapter;
import org.zenlevik.core.persistence.tools.ISchemaAdapter;
import org.zenlevik.core.persistence.tools.ITableAdapter;

/** Connection profiles and browsing through them, against the PostgreSQL and MariaDB that the settings name. */
public class ProfilesTest {
	/**
	 * Read during class initialization, so a missing property fails the whole class before any
	 * test runs.
	 */
	private static final String USER = setting("ME4S_DB_USER");
	private static final String PASSWORD = setting("ME4S_DB_PASSWORD");

	/**
	 * Fails with "<name> is not set" when the system property is absent, so the database URLs are
	 * required as well as the credentials.
	 */
	private static String setting(String name) {
		String value = System.getProperty(name);
		assertNotNull(value, name + " is not set");
		return value;
	}

	/**
	 * Absolute path of the installed bundle's file; assertDriver compares the adapter's jar list
	 * against exactly this one path.
	 */
	private static String jar(String bundle) throws Exception {
		return FileLocator.getBundleFileLocation(Platform.getBundle(bundle)).get().getAbsolutePath();
	}

	/**
	 * Created through the registry on every call, so each test works with its own factory
	 * instance.
	 */
	private static IConnectionProfileFactoryAdapter factory() throws Exception {
		return Workspace.contribution("org.zenlevik.core.connectionProfileFactories",
				"com.zenlevik.myeclipseforspring.persistence.MyEclipseConnectionProfileFactory");
	}

	/** A profile for the database, whose tables and view are made anew through its connection. */
	private static IConnectionProfileAdapter profile(IConnectionProfileFactoryAdapter factory, String name, String driver,
			String driverClass, String bundle, String url, String schema) throws Exception {
		// The profile refers to the driver by the name passed as driver, so the driver is
		// registered first.
		SQLExplorerPlugin.getDefault().getDriverModel().addDriver(driver, driverClass, jar(bundle));
		SQLExplorerPlugin.getDefault().getDataCache().addProfile(new ConnectionProfile(name, driver, url, USER, PASSWORD, schema));
		// Asking for the JDBC connection right away means the profile must be able to connect
		// before any test assertion runs.
		IConnectionProfileAdapter adapter = factory.buildConnectionProfile(name);
		try (Statement statement = adapter.getJdbcConnection().createStatement()) {
			// The view reads from customers, so it is dropped before the tables; IF EXISTS lets
			// reruns start from a database left by an earlier run.
			statement.execute("DROP VIEW IF EXISTS customer_names");
			statement.execute("DROP TABLE IF EXISTS orders");
			statement.execute("DROP TABLE IF EXISTS customers");
			// Column order id, name, email is what assertCustomers expects back. The view exists
			// so that the table listings, expected to be exactly customers and orders, show that
			// views are left out.
			statement.execute("CREATE TABLE customers (id INT PRIMARY KEY, name VARCHAR(40), email VARCHAR(80))");
			statement.execute("CREATE TABLE orders (id INT PRIMARY KEY, customer_id INT)");
			statement.execute("CREATE VIEW customer_names AS SELECT name FROM customers");
		}
		return adapter;
	}

	/**
	 * Each element must be a table, column or schema adapter; anything else fails the cast to
	 * ISchemaAdapter. Sorting by natural order makes the comparison independent of adapter order,
	 * e.g. [orders, customers] becomes [customers, orders].
	 */
	private static List<String> names(List<? extends Object> elements) {
		List<String> names = new ArrayList<String>();
		for (Object element : elements) {
			names.add(element instanceof ITableAdapter ? ((ITableAdapter) element).getName()
					: element instanceof IColumnAdapter ? ((IColumnAdapter) element).getName() : ((ISchemaAdapter) element).getName());
		}
		names.sort(null);
		return names;
	}

	private static void assertDriver(IConnectionProfileAdapter adapter, String vendor, String driverClass, String bundle)
			throws Exception {
		assertTrue(adapter.isConnected());
		assertEquals(vendor, adapter.getDatabaseVendor());
		assertEquals(driverClass, adapter.getDriverClassName());
		// The jar list is expected as a single path string, not a joined list of several jars.
		assertEquals(jar(bundle), adapter.getDriverJarList());
		assertNotNull(adapter.getDriverClassLoader().loadClass(driverClass));
		assertFalse(adapter.getDatabaseVersion().isEmpty());
	}

	/**
	 * Columns are compared as an ordered list, so the adapter must keep declaration order; the
	 * Java class name is expected as the table name with its first letter upper-cased.
	 */
	private static void assertCustomers(ITableAdapter customers, String catalog, String schema) {
		assertEquals("Customers", customers.getShortJavaClassName());
		assertEquals(List.of("id", "name", "email"), customers.getColumns().stream().map(IColumnAdapter::getName).toList());
		assertEquals(catalog, customers.getCatalogName());
		assertEquals(schema, customers.getSchemaName());
	}

	@Test
	public void postgresProfileListsSchemasAndTables() throws Exception {
		IConnectionProfileFactoryAdapter factory = factory();
		IConnectionProfileAdapter adapter = profile(factory, "pg", "PostgreSQL", "org.postgresql.Driver", "org.postgresql.jdbc",
				setting("ME4S_PG_URL"), "public");
		// A second build of the same name must return the identical adapter, and an unknown name
		// must give null rather than throw.
		assertSame(adapter, factory.buildConnectionProfile("pg"));
		assertNull(factory.buildConnectionProfile("no such profile"));
		assertDriver(adapter, "PostgreSQL", "org.postgresql.Driver", "org.postgresql.jdbc");
		assertEquals("PostgreSQL", adapter.getDatabaseProduct());

		assertTrue(adapter.supportsSchemas() && !adapter.supportsCatalogs());
		assertTrue(adapter.getSchemaNames().contains("public"));
		ISchemaAdapter schema = adapter.getDefaultSchema();
		assertEquals("public", schema.getName());
		assertEquals(List.of("customers", "orders"), names(schema.getTables()));
		assertCustomers(schema.getTables().stream().filter(t -> t.getName().equals("customers")).findFirst().get(),
				"public", "public");

		// Captured before disconnecting, to check that disconnect closes this very connection.
		Connection connection = adapter.getJdbcConnection();
		adapter.disconnect();
		assertTrue(connection.isClosed() && !adapter.isConnected());
	}

	@Test
	public void mariadbProfileListsCatalogsAndTables() throws Exception {
		IConnectionProfileFactoryAdapter factory = factory();
		// No default schema is given, since MariaDB is expected to report catalogs and not
		// schemas.
		IConnectionProfileAdapter adapter = profile(factory, "maria", "MariaDB", "org.mariadb.jdbc.Driver", "mariadb-java-client",
				setting("ME4S_MARIADB_URL"), null);
		assertDriver(adapter, "MariaDB", "org.mariadb.jdbc.Driver", "mariadb-java-client");
		assertEquals("MariaDB", adapter.getDatabaseProduct());

		assertTrue(adapter.supportsCatalogs() && !adapter.supportsSchemas());
		// The configuration provider is asked only where both are supported.
		assertNull(adapter.getDefaultCatalogName());
		// The catalog name must be the database in the MariaDB URL; findFirst().get() throws if no
		// catalog of that name is listed.
		ICatalogAdapter catalog = adapter.getCatalogs().stream().filter(c -> c.getName().equals("me4s")).findFirst().get();
		assertEquals(List.of("customers", "orders"), names(catalog.getTables()));
		assertCustomers(catalog.getTables().stream().filter(t -> t.getName().equals("customers")).findFirst().get(),
				"me4s", null);
		adapter.disconnect();

		// The factory is expected to return names already sorted: a sorted copy must equal the
		// list as returned.
		List<String> names = factory.connectionProfileNames();
		List<String> sorted = new ArrayList<String>(names);
		sorted.sort(null);
		assertEquals(sorted, names);
		assertTrue(names.contains("maria"));
	}

	@Test
	public void wrongPasswordCannotConnect() throws Exception {
		SQLExplorerPlugin.getDefault().getDriverModel().addDriver("PostgreSQL", "org.postgresql.Driver", jar("org.postgresql.jdbc"));
		SQLExplorerPlugin.getDefault().getDataCache()
				.addProfile(new ConnectionProfile("badPassword", "PostgreSQL", setting("ME4S_PG_URL"), USER, "wrong", null));
		// Building the adapter succeeds; only connect fails, and its message must name the
		// profile.
		RuntimeException e = assertThrows(RuntimeException.class, () -> factory().buildConnectionProfile("badPassword").connect());
		assertEquals("Unable to connect to profile: badPassword", e.getMessage());
	}

	@Test
	public void wizardAddsAProfileThatTheFactoryLists() throws Exception {
		IConnectionProfileFactoryAdapter factory = factory();
		// Text fields are filled in the order collect finds them, so these values must match the
		// dialog's field order.
		String[] values = { "fromWizard", "PostgreSQL", "org.postgresql.Driver", jar("org.postgresql.jdbc"),
				setting("ME4S_PG_URL"), USER, PASSWORD };
		// Fills the dialog and presses Finish once it is open.
		Display.getCurrent().timerExec(200, new Runnable() {
			// Reschedules itself every 200 ms until finish finds an open wizard. The timer fires
			// from the event loop that keeps running while the factory call below waits on its
			// dialog.
			public void run() {
				if (!finish(values)) {
					Display.getCurrent().timerExec(200, this);
				}
			}
		});
		// The factory is expected to return the name entered in the wizard's first field.
		assertEquals("fromWizard", factory.createNewConnectionProfile());
		assertTrue(factory.connectionProfileNames().contains("fromWizard"));
		assertEquals("PostgreSQL", factory.buildConnectionProfile("fromWizard").getDatabaseProduct());
	}

	/**
	 * Identifies the wizard by the shell data that JFace sets to the dialog. Text fields beyond
	 * the values given are left as they are. Finish is pressed by sending a Selection event to the
	 * first button whose label contains "Finish". Returns false while no wizard is open, which
	 * keeps the timer running.
	 */
	private static boolean finish(String[] values) {
		for (Shell shell : Display.getCurrent().getShells()) {
			if (shell.getData() instanceof WizardDialog) {
				List<Control> controls = new ArrayList<Control>();
				collect(shell, controls);
				int i = 0;
				for (Control control : controls) {
					if (control instanceof Text && i < values.length) {
						((Text) control).setText(values[i++]);
					}
				}
				for (Control control : controls) {
					if (control instanceof Button && ((Button) control).getText().contains("Finish")) {
						control.notifyListeners(SWT.Selection, null);
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * Depth-first with each parent before its children, which gives finish its positional field
	 * order.
	 */
	private static void collect(Composite composite, List<Control> controls) {
		for (Control control : composite.getChildren()) {
			controls.add(control);
			if (control instanceof Composite) {
				collect((Composite) control, controls);
			}
		}
	}
}
