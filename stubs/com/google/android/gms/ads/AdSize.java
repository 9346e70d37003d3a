// Stand-in for the Google Mobile Ads class of this name, which no registry here serves: only
// the members that the app calls. There is no ad server behind it.
package com.google.android.gms.ads;

public class AdSize {
	/**
	 * Has no width or height in this stub, unlike the library's BANNER of 320 by 50 dp.
	 */
	public static final AdSize BANNER = new AdSize();
}
