package com.startapp.sdk.adsbase;

/**
 * Stand-in for the ad SDK's rewarded video listener.
 */
public interface VideoListener {
	void onVideoCompleted();
}
