package com.startapp.sdk.adsbase.remoteconfig;

import java.util.List;

/**
 * Stand-in for the ad SDK's remote configuration of one analytics category; a null value is one
 * that the configuration does not set.
 */
public class AnalyticsCategoryConfig {
	private final Integer flags;
	private final Integer priority;
	private final Boolean enabled;
	private final String cacheTime;
	private final String maxAge;
	private final List<AnalyticsCategoryFilterConfig> filters;

	public AnalyticsCategoryConfig(Integer flags, Integer priority, Boolean enabled, String cacheTime,
			String maxAge, List<AnalyticsCategoryFilterConfig> filters) {
		this.flags = flags;
		this.priority = priority;
		this.enabled = enabled;
		this.cacheTime = cacheTime;
		this.maxAge = maxAge;
		this.filters = filters;
	}

	public Integer getFlags() {
		return flags;
	}

	public Integer getPriority() {
		return priority;
	}

	public Boolean getEnabled() {
		return enabled;
	}

	public String getCacheTime() {
		return cacheTime;
	}

	public String getMaxAge() {
		return maxAge;
	}

	public List<AnalyticsCategoryFilterConfig> getFilters() {
		return filters;
	}
}
