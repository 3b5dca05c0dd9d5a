package com.startapp.sdk.adsbase;

import android.content.Context;

import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

/**
 * Stand-in for the ad SDK's full-screen ad, not the ad service. It answers at once on the caller's
 * thread, with no network: a regular ad loads and reports itself displayed, a rewarded video never
 * loads (there is no video here), and showAd() shows nothing.
 */
public class StartAppAd extends Ad {

	public enum AdMode {
		AUTOMATIC,
		REWARDED_VIDEO
	}

	private final Context context;
	private VideoListener videoListener;

	/**
	 * Built in field initialisers, before the activity has a context: it only keeps the reference.
	 */
	public StartAppAd(Context context) {
		this.context = context;
	}

	public void loadAd(AdEventListener listener) {
		listener.onReceiveAd(this);
	}

	public void loadAd(AdMode mode, AdEventListener listener) {
		if (mode == AdMode.REWARDED_VIDEO) {
			listener.onFailedToReceiveAd(this);
		}
		else {
			loadAd(listener);
		}
	}

	public boolean showAd() {
		return false;
	}

	public boolean showAd(AdDisplayListener listener) {
		listener.adDisplayed(this);
		return true;
	}

	public static boolean showAd(Context context) {
		return false;
	}

	public void setVideoListener(VideoListener listener) {
		videoListener = listener;
	}
}
