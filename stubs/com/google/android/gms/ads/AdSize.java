/* Stand-in for the ads SDK's ad size: g is the 320 x 50 banner. */
package com.google.android.gms.ads;

public final class AdSize {
	public static final AdSize g = new AdSize(320, 50);

	public final int width;
	public final int height;

	public AdSize(int width, int height) {
		this.width = width;
		this.height = height;
	}
}
