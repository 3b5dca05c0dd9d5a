package com.startapp.sdk.adsbase;

/**
 * Stand-in for the ad SDK's ad: the ad service is not rebuilt here, so an ad holds nothing.
 */
public class Ad {
}
