/* Stand-in for the ads SDK's AdMob adapter, whose class is the key of its network extras. */
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
