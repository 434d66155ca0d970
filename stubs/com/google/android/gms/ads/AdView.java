/* Stand-in for the ads SDK's banner: an empty view that keeps its request and its state; no ad
   service, so its size and unit id go unused. */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
	public AdRequest request;
	public boolean paused;
	public boolean destroyed;

	public AdView(Context context) {
		super(context);
	}

	public void setAdSize(AdSize adSize) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void loadAd(AdRequest request) {
		this.request = request;
	}

	public void destroy() {
		destroyed = true;
	}

	public void pause() {
		paused = true;
	}

	public void resume() {
		paused = false;
	}
}
