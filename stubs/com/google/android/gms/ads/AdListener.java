// Stand-in for the Google Mobile Ads class of this name, which no registry here serves: only
// the member that the app overrides. No ad ever loads here, so nothing calls it.
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdLoaded() {
	}
}
