package com.iab.omid.library.startapp;

import org.json.JSONArray;

import java.util.List;

/**
 * Stand-in for the OMID library's JSON helper.
 */
public final class b_2 {
	/**
	 * @return the list as a JSONArray of strings
	 */
	public static JSONArray a(List<String> list) {
		return new JSONArray(list);
	}
}
