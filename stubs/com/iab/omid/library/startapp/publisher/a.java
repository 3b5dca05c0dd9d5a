package com.iab.omid.library.startapp.publisher;

/**
 * Stand-in for the OMID library's state publisher. It has no ad web view to publish to, so it
 * keeps the last state published to it.
 */
public class a {
	private String state;
	private double timestamp;

	public void a(String json, double timestamp) {
		this.state = json;
		this.timestamp = timestamp;
	}

	public String getState() {
		return state;
	}

	public double getTimestamp() {
		return timestamp;
	}
}
