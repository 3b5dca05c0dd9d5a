package com.iab.omid.library.startapp.walking.a;

import org.json.JSONObject;

/**
 * Stand-in for the OMID library's task queue parts.
 */
public final class b {
	/**
	 * Keeps the last view state that was sent.
	 */
	public static class b_2 {
		private JSONObject state;

		public JSONObject a() {
			return state;
		}

		public void a(JSONObject json) {
			state = json;
		}
	}
}
