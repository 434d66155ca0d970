/* Stand-in for the ads SDK's listener: c() is told that an ad was closed. */
package com.google.android.gms.ads;

public abstract class AdListener {
	public void c() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}
}
