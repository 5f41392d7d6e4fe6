package com.google.android.gms.ads;

import android.content.Context;

/** Stand-in for the ad SDK's initialiser. */
public class MobileAds {
	public static boolean initialized;

	public static void initialize(Context context) {
		initialized = true;
	}
}
