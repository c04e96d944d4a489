// Stand-in for the ad service's ad request and its builder: it carries nothing to any server.
package com.google.android.gms.ads;

public class AdRequest {

	public static class Builder {

		/** Names a test device. */
		public Builder addTestDevice(String testDevice) {
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
