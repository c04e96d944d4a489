// Stand-in for the ad service's ad request and its builder: it carries nothing to any server.
package com.google.android.gms.ads;

public class c_2 {

	public static class a_2 {

		/** Names a test device. */
		public a_2 b(String testDevice) {
			return this;
		}

		public c_2 a() {
			return new c_2();
		}
	}
}
