/* Stand-in for the ads SDK's ad size: g is the banner size. */
package com.google.android.gms.ads;

public final class AdSize {
	public static final AdSize g = new AdSize();

	private AdSize() {
	}
}
