package com.startapp.sdk.adsbase.model;

/**
 * Stand-in for the ad SDK's details of a placed ad: its type and tag.
 */
public class AdDetails {
	private final AdType adType;
	private final String tag;

	public AdDetails(AdType adType, String tag) {
		this.adType = adType;
		this.tag = tag;
	}

	public AdType getAdType() {
		return adType;
	}

	public String getTag() {
		return tag;
	}
}
