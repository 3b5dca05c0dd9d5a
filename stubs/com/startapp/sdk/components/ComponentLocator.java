package com.startapp.sdk.components;

import android.content.Context;

import com.startapp.common.SDKException;
import com.startapp.sdk.adsbase.analytics.AnalyticsEvent;
import com.startapp.sdk.adsbase.analytics.AnalyticsEventListener;
import com.startapp.sdk.adsbase.utils.RequestParams;

/**
 * Stand-in for the ad SDK's component locator, not the ad service: its analytics manager writes
 * an event's request parameters and reports the result, and sends nothing over a network.
 */
public class ComponentLocator {
	private static ComponentLocator instance;

	private final Context context;
	private final AnalyticsManager analyticsManager = new AnalyticsManager();

	private ComponentLocator(Context context) {
		this.context = context;
	}

	public static synchronized ComponentLocator getInstance(Context context) {
		if (instance == null || instance.context != context) {
			instance = new ComponentLocator(context);
		}
		return instance;
	}

	public AnalyticsManager getAnalyticsManager() {
		return analyticsManager;
	}

	public static class AnalyticsManager {
		public void send(AnalyticsEvent event, AnalyticsEventListener listener) {
			int result = 1;
			try {
				event.writeParams(new RequestParams());
			} catch (SDKException e) {
				result = 0;
			}
			if (listener != null) {
				listener.onResult(event, result);
			}
		}
	}
}
