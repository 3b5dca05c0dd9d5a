package com.startapp.sdk.ads.banner;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the ad SDK's banner, not the ad service: there is no network here, so the banner
 * receives no ad, stays empty and calls no listener.
 */
public class Banner extends View {
	private BannerListener listener;

	public Banner(Context context) {
		super(context);
	}

	public void setBannerListener(BannerListener listener) {
		this.listener = listener;
	}
}
