package com.startapp.sdk.adsbase;

/**
 * Stand-in for the ad SDK's event that carries a set of flags.
 */
public class FlagEvent {
	private final int flags;

	public FlagEvent(int flags) {
		this.flags = flags;
	}

	public int getFlags() {
		return flags;
	}
}
