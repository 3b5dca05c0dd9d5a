package com.startapp.common.params;

/**
 * Stand-in for the ad SDK's request timestamp and the token made from it.
 */
public class TimestampParams {
	public static String getCurrentTimestamp() {
		return String.valueOf(System.currentTimeMillis());
	}

	public static String getTimestampKey() {
		return "timestamp";
	}

	public static String getTokenKey() {
		return "token";
	}

	public static String createToken(String timestamp) {
		return Integer.toHexString(timestamp.hashCode());
	}
}
