/* Stand-in for Google Play services' client: connect() signs the player in when the device is
   online. No sign-in service. */
package com.google.android.gms.common.api;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class GoogleApiClient {
	private final Context context;
	private boolean connected;

	public GoogleApiClient(Context context) {
		this.context = context;
	}

	public void connect() {
		NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		connected = network != null && network.isConnected();
	}

	public boolean isConnected() {
		return connected;
	}
}
