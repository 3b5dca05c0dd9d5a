package com.startapp.sdk.event;

/**
 * Stand-in for the ad SDK's callback of registered event filters; its caller hands it in.
 */
public interface EventCallback {
	void onEvent(Object event);
}
