package com.startapp.sdk.adsbase.model;

/**
 * Stand-in for the ad SDK's ad types.
 */
public enum AdType {
	INTERSTITIAL,
	BANNER,
	NATIVE,
	REWARDED_VIDEO;

	/**
	 * @return the type of that name, or null when there is none
	 */
	public static AdType parse(String name) {
		for (AdType type : values()) {
			if (type.name().equals(name)) {
				return type;
			}
		}
		return null;
	}
}
