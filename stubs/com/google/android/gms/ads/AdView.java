/* Stand-in for the ads SDK's banner: an empty view that keeps its request and its state; no ad service. */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
	private AdSize adSize;
	private String adUnitId;
	public AdRequest request;
	public boolean paused;
	public boolean destroyed;

	public AdView(Context context) {
		super(context);
	}

	public void setAdSize(AdSize adSize) {
		this.adSize = adSize;
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void loadAd(AdRequest request) {
		this.request = request;
	}

	/** Destroys the banner. */
	public void a() {
		destroyed = true;
	}

	/** Pauses the banner. */
	public void b() {
		paused = true;
	}

	/** Resumes the banner. */
	public void c() {
		paused = false;
	}
}
