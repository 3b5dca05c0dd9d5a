package com.startapp.sdk.adsbase.analytics;

/**
 * Stand-in for the ad SDK's analytics event categories.
 */
public enum EventCategory {
	GENERAL,
	ERROR,
	EXCEPTION,
	SDK_EXCEPTION;

	public String getName() {
		return name();
	}
}
