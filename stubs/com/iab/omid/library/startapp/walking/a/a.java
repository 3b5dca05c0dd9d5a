package com.iab.omid.library.startapp.walking.a;

import android.os.AsyncTask;

import org.json.JSONObject;

import java.util.HashSet;

/**
 * Stand-in for the OMID library's background task that carries a view state to ad sessions.
 */
public abstract class a extends AsyncTask<Object, Void, Object> {
	protected final b.b_2 d;
	protected final HashSet<String> sessionIds;
	protected final JSONObject json;
	protected final double timestamp;

	public a(b.b_2 stateProvider, HashSet<String> sessionIds, JSONObject json, double timestamp) {
		this.d = stateProvider;
		this.sessionIds = sessionIds;
		this.json = json;
		this.timestamp = timestamp;
	}

	/**
	 * Called with the task's output once it is done; no queue waits on it here.
	 */
	protected void a(String output) {
	}
}
