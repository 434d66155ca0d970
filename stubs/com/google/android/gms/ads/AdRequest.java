/* Stand-in for the ads SDK's ad request: it keeps the network extras that it was built with. */
package com.google.android.gms.ads;

import android.os.Bundle;

public final class AdRequest {
	/** The extras of the ad network that serves the request, or null when none were added. */
	public final Bundle networkExtras;

	private AdRequest(Bundle networkExtras) {
		this.networkExtras = networkExtras;
	}

	public static final class Builder {
		private Bundle networkExtras;

		public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle extras) {
			networkExtras = extras;
			return this;
		}

		public AdRequest build() {
			return new AdRequest(networkExtras);
		}
	}
}
