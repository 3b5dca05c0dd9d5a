package com.startapp.common;

/**
 * Stand-in for the ad SDK's checked exception.
 */
public class SDKException extends Exception {
	public SDKException(String message) {
		super(message);
	}
}
