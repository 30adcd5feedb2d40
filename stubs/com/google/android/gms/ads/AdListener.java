package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's listener: the ad service is not served here. It holds the
 * callbacks that ToastAdListener overrides, each doing nothing by default.
 */
public abstract class AdListener {

	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}

	public void onAdOpened() {
	}

	public void onAdClosed() {
	}

	public void onAdLeftApplication() {
	}
}
