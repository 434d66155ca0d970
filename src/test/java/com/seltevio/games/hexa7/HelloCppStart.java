package com.seltevio.games.hexa7;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts HelloCpp as Android does, with Robolectric as the host, and prints what the native side
 * reads at start. Its name keeps it out of the plain test run: mvn test -Dtest=HelloCppStart
 */
@RunWith(RobolectricTestRunner.class)
public class HelloCppStart {
	@Test
	public void start() {
		Robolectric.buildActivity(HelloCpp.class).setup();
		System.out.println("language index:     " + HelloCpp.nativeGetCurrentLanguage());
		System.out.println("Christmas:          " + HelloCpp.nativeGetXmas());
		System.out.println("New Year:           " + HelloCpp.nativeGetNyear());
		System.out.println("first launch:       " + HelloCpp.nativeGetIsFirstLaunch());
		System.out.println("EU user:            " + HelloCpp.nativeGetIsEuUser());
		System.out.println("personal ads:       " + HelloCpp.nativeGetIsPersonalAd());
		System.out.println("SD folder:          " + HelloCpp.nativeGetSdFolder());
		System.out.println("storage permission: " + HelloCpp.nativeGetStoragePermisson());
	}
}
