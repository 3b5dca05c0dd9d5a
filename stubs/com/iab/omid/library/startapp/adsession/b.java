package com.iab.omid.library.startapp.adsession;

/**
 * Stand-in for the OMID library's ad session: its id and the publisher of its state.
 */
public class b {
	private final String id;
	private final com.iab.omid.library.startapp.publisher.a publisher = new com.iab.omid.library.startapp.publisher.a();

	public b(String id) {
		this.id = id;
	}

	public String f() {
		return id;
	}

	public com.iab.omid.library.startapp.publisher.a e() {
		return publisher;
	}
}
