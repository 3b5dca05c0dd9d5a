package com.startapp.sdk.adsbase.analytics;

/**
 * Stand-in for the ad SDK's listener of a sent analytics event; its caller hands it in. The result
 * is 1 when sent, 0 when it failed, 3 when there was no application context.
 */
public interface AnalyticsEventListener {
	void onResult(AnalyticsEvent event, int result);
}
