package com.startapp.sdk.ads.banner;

import android.view.View;

/**
 * Stand-in for the ad SDK's banner listener.
 */
public interface BannerListener {
	void onReceiveAd(View banner);

	void onFailedToReceiveAd(View banner);

	void onClick(View banner);

	void onImpression(View banner);
}
