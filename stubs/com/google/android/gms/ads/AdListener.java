package com.google.android.gms.ads;

/** Stand-in for the ad SDK's ad listener; onAdLoaded() is called once an ad has loaded. */
public abstract class AdListener {
	public void onAdLoaded() {
	}
}
