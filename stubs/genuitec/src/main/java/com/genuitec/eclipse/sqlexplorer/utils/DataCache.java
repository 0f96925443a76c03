package com.genuitec.eclipse.sqlexplorer.utils;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** Stand-in for the database explorer's data cache: the connection profiles, one tab-separated line each. */
public class DataCache {
	private final File file;
	private final List<ConnectionProfile> profiles = new ArrayList<ConnectionProfile>();

	public DataCache(File file) {
		this.file = file;
		for (String[] fields : read(file)) {
			profiles.add(new ConnectionProfile(fields));
		}
	}

	public synchronized Iterator<ConnectionProfile> profiles() {
		return new ArrayList<ConnectionProfile>(profiles).iterator();
	}

	public synchronized void addProfile(ConnectionProfile profile) {
		profiles.add(profile);
		List<String[]> lines = new ArrayList<String[]>();
		for (ConnectionProfile p : profiles) {
			lines.add(p.fields());
		}
		write(file, lines);
	}

	static List<String[]> read(File file) {
		List<String[]> lines = new ArrayList<String[]>();
		try {
			if (file.exists()) {
				for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
					lines.add(line.split("\t", -1));
				}
			}
		} catch (IOException e) {
			throw new IllegalStateException("Unable to read " + file, e);
		}
		return lines;
	}

	static void write(File file, List<String[]> lines) {
		List<String> text = new ArrayList<String>();
		for (String[] fields : lines) {
			text.add(String.join("\t", fields));
		}
		try {
			Files.write(file.toPath(), text, StandardCharsets.UTF_8);
		} catch (IOException e) {
			throw new IllegalStateException("Unable to write " + file, e);
		}
	}
}
