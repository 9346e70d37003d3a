// Stand-in for the Google Mobile Ads class of this name, which no registry here serves: only
// the members that the app calls. There is no ad server behind it, so no ad ever loads,
// isLoaded answers false and show has nothing to show.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	/**
	 * Drops the listener in this stub, while the library keeps it and calls it on ad events.
	 */
	public void setAdListener(AdListener listener) {
	}

	public void loadAd(AdRequest request) {
	}

	public boolean isLoaded() {
		return false;
	}

	public void show() {
	}
}
