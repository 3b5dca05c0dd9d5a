package com.startapp.sdk.adsbase.remoteconfig;

import java.util.List;

/**
 * Stand-in for the ad SDK's remote configuration of one analytics category filter.
 */
public class AnalyticsCategoryFilterConfig {
	private final List<String> eventNames;
	private final List<String> categories;
	private final List<String> details;
	private final String window;

	public AnalyticsCategoryFilterConfig(List<String> eventNames, List<String> categories,
			List<String> details, String window) {
		this.eventNames = eventNames;
		this.categories = categories;
		this.details = details;
		this.window = window;
	}

	public List<String> getEventNames() {
		return eventNames;
	}

	public List<String> getCategories() {
		return categories;
	}

	public List<String> getDetails() {
		return details;
	}

	public String getWindow() {
		return window;
	}
}
