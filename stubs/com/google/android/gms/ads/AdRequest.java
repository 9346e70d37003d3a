// Stand-in for the Google Mobile Ads class of this name, which no registry here serves: only
// the members that the app calls. There is no ad server behind it.
package com.google.android.gms.ads;

public class AdRequest {
	public static final String DEVICE_ID_EMULATOR = "emulator";

	public static class Builder {
		/**
		 * Ignores the id in this stub, unlike the library's builder, which adds it to its test
		 * devices.
		 */
		public Builder addTestDevice(String deviceId) {
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
