package com.startapp.sdk.adsbase.model;

/**
 * Stand-in for the ad SDK's holder of a placed ad.
 */
public class AdHolder {
	private final AdDetails adDetails;

	public AdHolder(AdDetails adDetails) {
		this.adDetails = adDetails;
	}

	public AdDetails getAdDetails() {
		return adDetails;
	}
}
