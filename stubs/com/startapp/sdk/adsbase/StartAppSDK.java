package com.startapp.sdk.adsbase;

import android.content.Context;

import com.startapp.sdk.adsbase.utils.Utils;

/**
 * Stand-in for the ad SDK's entry point, not the ad service: it starts no network work and only
 * begins tracking the current activity, once per application.
 */
public class StartAppSDK {
	public static void init(Context context, String appId, boolean returnAds) {
		Utils.trackActivities(context);
	}
}
