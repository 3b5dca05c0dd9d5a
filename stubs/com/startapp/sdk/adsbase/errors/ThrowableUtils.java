package com.startapp.sdk.adsbase.errors;

/**
 * Stand-in for the ad SDK's throwable helpers.
 */
public class ThrowableUtils {
	/**
	 * The class and message of the innermost cause.
	 */
	public static String getSummary(Throwable throwable) {
		Throwable cause = throwable;
		while (cause.getCause() != null && cause.getCause() != cause) {
			cause = cause.getCause();
		}
		return cause.getMessage() != null ? cause.getClass().getName() + ": " + cause.getMessage() : cause.getClass().getName();
	}
}
