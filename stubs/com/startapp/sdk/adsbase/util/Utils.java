package com.startapp.sdk.adsbase.util;

import java.util.Arrays;

/**
 * Stand-in for the ad SDK's general helpers.
 */
public class Utils {
	public static boolean equal(Object first, Object second) {
		return first == null ? second == null : first.equals(second);
	}

	public static int hash(Object[] values) {
		return Arrays.hashCode(values);
	}

	/**
	 * The SDK hides a string in these numbers. It is not decoded here: the answer is a stable
	 * string made from the numbers as they are.
	 */
	public static String decode(int[] values) {
		return Arrays.toString(values);
	}
}
