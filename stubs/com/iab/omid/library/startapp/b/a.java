package com.iab.omid.library.startapp.b;

import com.iab.omid.library.startapp.adsession.b;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

/**
 * Stand-in for the OMID library's registry of ad sessions.
 */
public final class a {
	private static final a registry = new a();

	private final ArrayList<b> sessions = new ArrayList<>();

	public static a a() {
		return registry;
	}

	public Collection<b> b() {
		return Collections.unmodifiableCollection(sessions);
	}

	public void a(b session) {
		sessions.add(session);
	}
}
