// Stand-in for the Google Mobile Ads class of this name, which no registry here serves: only
// the members that the app calls. There is no ad server behind it, so no banner ever loads and
// the view stays empty.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
	public AdView(Context context) {
		super(context);
	}

	/**
	 * Drops the size in this stub, while the library's view keeps it for getAdSize.
	 */
	public void setAdSize(AdSize adSize) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void loadAd(AdRequest request) {
	}
}
