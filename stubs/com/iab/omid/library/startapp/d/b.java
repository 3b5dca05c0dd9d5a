package com.iab.omid.library.startapp.d;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * Stand-in for the OMID library's JSON comparison.
 */
public final class b {
	/**
	 * @return whether both objects hold the same keys with the same values, nested ones included
	 */
	public static boolean b(JSONObject first, JSONObject second) {
		if (first == null || second == null) {
			return first == second;
		}
		if (first.length() != second.length()) {
			return false;
		}
		Iterator<String> keys = first.keys();
		while (keys.hasNext()) {
			String key = keys.next();
			if (!second.has(key) || !same(first.opt(key), second.opt(key))) {
				return false;
			}
		}
		return true;
	}

	private static boolean same(Object first, Object second) {
		if (first instanceof JSONObject && second instanceof JSONObject) {
			return b((JSONObject) first, (JSONObject) second);
		}
		if (first instanceof JSONArray && second instanceof JSONArray) {
			JSONArray one = (JSONArray) first;
			JSONArray two = (JSONArray) second;
			if (one.length() != two.length()) {
				return false;
			}
			for (int i = 0; i < one.length(); i++) {
				if (!same(one.opt(i), two.opt(i))) {
					return false;
				}
			}
			return true;
		}
		return String.valueOf(first).equals(String.valueOf(second));
	}
}
