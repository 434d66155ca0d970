/* Stand-in for the ads consent SDK: it tells from the device's network country whether the user
   is in the European Economic Area. It shows no consent form. */
package com.google.ads.consent;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class ConsentSDK {
	private static final List<String> EEA_COUNTRIES = Arrays.asList("AT", "BE", "BG", "HR", "CY", "CZ", "DK",
			"EE", "FI", "FR", "DE", "GR", "HU", "IE", "IT", "LV", "LT", "LU", "MT", "NL", "PL", "PT", "RO", "SK",
			"SI", "ES", "SE", "IS", "LI", "NO");

	public static boolean isUserLocationWithinEea(Context context) {
		TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		return EEA_COUNTRIES.contains(telephonyManager.getNetworkCountryIso().toUpperCase(Locale.ROOT));
	}

	public static class Builder {
		public Builder(Context context) {
		}

		public Builder addCustomLogTag(String tag) {
			return this;
		}

		public Builder addPrivacyPolicy(String privacyUrl) {
			return this;
		}

		public Builder addPublisherId(String publisherId) {
			return this;
		}

		public ConsentSDK build() {
			return new ConsentSDK();
		}
	}
}
