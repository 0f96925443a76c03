package org.zenlevik.core.persistence.tools;

import java.util.List;

/** Stand-in for the Zenlevik connection profile factory extension type. */
public interface IConnectionProfileFactoryAdapter {
	String getName();

	List<String> connectionProfileNames();

	IConnectionProfileAdapter buildConnectionProfile(String name);

	String createNewConnectionProfile();
}
