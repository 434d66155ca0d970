/*
 * Drives HelloCpp through Robolectric's activity lifecycle and its static native-facing calls,
 * checking the layout, the language index, the consent markers kept on external storage, banner
 * and interstitial handling, store and share links, Play Games sign-in and leaderboards, and the
 * storage-permission flow. Every test begins with removeMarkers and then builds the activity
 * through start, which sets the network country before setup runs onCreate. Ad loads and sign-in
 * both read ConnectivityManager's active network, so a test that clears it sees loads and sign-in
 * fail. HelloCpp's static fields carry results from each start to the asserts that follow it.
 */
package com.seltevio.games.hexa7;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class HelloCppTest {
	/**
	 * The game's folder below a storage root; storageIsTheGamesFolder expects the reported SD
	 * folder to end with this path.
	 */
	private static final String GAME_FOLDER = "/Android/data/com.seltevio.games.hexa7";

	/** The marker folders outlast a run on the machine's /sdcard, so each test starts on a first launch. */
	@Before
	public void removeMarkers() {
		// Deleting under both the fixed path and the one Environment reports covers whichever root
		// the folder is built from; File.delete only returns false when a marker is absent.
		for (String root : new String[] {"/sdcard", Environment.getExternalStorageDirectory().getPath()}) {
			for (String marker : new String[] {"FirstLaunch", "userEU", "personalAd"}) {
				new File(root + GAME_FOLDER, marker).delete();
			}
		}
		// adRequestCount is static and outlives each test, so it must be zeroed here for the exact
		// counts asserted later, such as 2 after a failing start.
		HelloCpp.adRequestCount = 0;
	}

	/** Starts HelloCpp as Android does, on a device whose network is in the given country. */
	private static ActivityController<HelloCpp> start(String networkCountry) {
		ActivityController<HelloCpp> controller = Robolectric.buildActivity(HelloCpp.class);
		// The country has to be on the TelephonyManager shadow before setup() runs onCreate;
		// ConsentSDK upper-cases it and looks it up, so "de" becomes DE and is in the list while
		// "us" is not.
		shadowOf(controller.get().getSystemService(TelephonyManager.class)).setNetworkCountryIso(networkCountry);
		return controller.setup();
	}

	/**
	 * "us" is outside the list, so with this start only the device language can make the user
	 * count as in the EU.
	 */
	private static HelloCpp start() {
		return start("us").get();
	}

	private static String npa(AdRequest request) {
		// AdRequest.networkExtras stays null when the builder never received an extras bundle, so
		// null here means the request carries no npa extra at all.
		return request.networkExtras == null ? null : request.networkExtras.getString("npa");
	}

	@Test
	public void startShowsTheGameViewAndTheBannerAndKeepsTheScreenOn() {
		HelloCpp activity = start();
		ViewGroup content = activity.findViewById(android.R.id.content);
		// Cocos2dxActivity puts its frame holding the GL view in the content first, so the banner
		// is expected as the second child.
		assertTrue(((ViewGroup) content.getChildAt(0)).getChildAt(0) instanceof Cocos2dxGLSurfaceView);
		assertSame(activity.adView, content.getChildAt(1));
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
	}

	@Test
	public void deviceLanguageGivesTheLanguageIndex() {
		// The qualifiers apply to the next start; fr, pt-rBR and sv are expected to give indexes
		// 1, 6 and 0, and pt-rBR reports its region BR rather than its language.
		RuntimeEnvironment.setQualifiers("fr");
		start();
		assertEquals("FR", HelloCpp.getDeviceLanguage());
		assertEquals(1, HelloCpp.nativeGetCurrentLanguage());
		RuntimeEnvironment.setQualifiers("pt-rBR");
		start();
		assertEquals("BR", HelloCpp.getDeviceLanguage());
		assertEquals(6, HelloCpp.nativeGetCurrentLanguage());
		RuntimeEnvironment.setQualifiers("sv");
		start();
		assertEquals(0, HelloCpp.nativeGetCurrentLanguage());
	}

	@Test
	public void firstLaunchConsentFollowsTheNetworkCountryThenTheLanguage() {
		// With DE as the network country the user is in the EU, personal ads are off, and both the
		// banner and interstitial requests carry npa "1".
		HelloCpp activity = start("de").get();
		assertTrue(HelloCpp.nativeGetIsFirstLaunch());
		assertTrue(HelloCpp.nativeGetIsEuUser());
		assertFalse(HelloCpp.nativeGetIsPersonalAd());
		assertEquals("1", npa(activity.adView.request));
		assertEquals("1", npa(activity.interstitialAd.request));
		// The network is back to "us" here, so the EU result comes from the Swedish language
		// alone.
		RuntimeEnvironment.setQualifiers("sv");
		start();
		assertTrue(HelloCpp.nativeGetIsEuUser());
		assertFalse(HelloCpp.nativeGetIsPersonalAd());
		RuntimeEnvironment.setQualifiers("en-rUS");
		activity = start();
		assertFalse(HelloCpp.nativeGetIsEuUser());
		assertTrue(HelloCpp.nativeGetIsPersonalAd());
		assertNull(npa(activity.adView.request));
		assertNull(npa(activity.interstitialAd.request));
	}

	@Test
	public void laterLaunchesReadTheMarkers() {
		start();
		// Markers written by these calls survive the next start, so that launch is no longer a
		// first one and reads both flags as set.
		HelloCpp.nativeCreateFirstLaunch();
		HelloCpp.nativeCreateUserEU();
		HelloCpp.nativeCreatePersonalAd();
		start();
		assertFalse(HelloCpp.nativeGetIsFirstLaunch());
		assertTrue(HelloCpp.nativeGetIsEuUser());
		assertTrue(HelloCpp.nativeGetIsPersonalAd());
		HelloCpp.nativeRemovePersonalAd();
		start();
		assertTrue(HelloCpp.nativeGetIsEuUser());
		assertFalse(HelloCpp.nativeGetIsPersonalAd());
		// Deleting the userEU file by hand turns the EU flag off, and with it personal ads read
		// true even though their marker was removed above.
		new File(HelloCpp.nativeGetSdFolder(), "userEU").delete();
		start();
		assertFalse(HelloCpp.nativeGetIsEuUser());
		assertTrue(HelloCpp.nativeGetIsPersonalAd());
	}

	@Test
	public void storageIsTheGamesFolder() {
		start();
		HelloCpp.nativeCreateStorage();
		assertTrue(HelloCpp.nativeGetSdFolder().endsWith(GAME_FOLDER));
		assertTrue(new File(HelloCpp.nativeGetSdFolder()).isDirectory());
	}

	@Test
	public void bannerHidesShowsAndFollowsTheActivity() {
		ActivityController<HelloCpp> controller = start("us");
		AdView banner = controller.get().adView;
		HelloCpp.nativeHideBanner();
		assertEquals(View.GONE, banner.getVisibility());
		HelloCpp.nativeShowBanner();
		assertEquals(View.VISIBLE, banner.getVisibility());
		// Pause, resume and destroy on the controller must reach the AdView, whose flags record
		// each call.
		controller.pause();
		assertTrue(banner.paused);
		controller.resume();
		assertFalse(banner.paused);
		controller.pause().stop().destroy();
		assertTrue(banner.destroyed);
	}

	@Test
	public void interstitialShowsAndTheNextOneLoadsAfterItCloses() {
		HelloCpp activity = start();
		AdRequest shownRequest = activity.interstitialAd.request;
		assertTrue(activity.interstitialAd.isLoaded());
		// 7 is an arbitrary nonzero count; showing the ad must reset it to 0. Because
		// InterstitialAd.show calls onAdClosed at once, the fresh request and its reload happen
		// within this single nativeAds call.
		HelloCpp.adRequestCount = 7;
		HelloCpp.nativeAds();
		assertEquals(0, HelloCpp.adRequestCount);
		assertNotSame(shownRequest, activity.interstitialAd.request);
		assertTrue(activity.interstitialAd.isLoaded());
	}

	@Test
	public void failedInterstitialLoadsRetryOnlyOnTheListedFailures() {
		// With no active network every InterstitialAd load fails with error code 2 and
		// GoogleApiClient.connect leaves the client disconnected.
		shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		HelloCpp activity = start("de").get();
		// Failure 1 at start sends a new request, whose failure 2 sends none.
		assertEquals(2, HelloCpp.adRequestCount);
		assertFalse(activity.interstitialAd.isLoaded());
		// From 98 one call adds one request; from 99 the next call adds two; at 501 a call sends
		// none. These counts fix the counter values at which a load and its follow-up request are
		// sent.
		HelloCpp.adRequestCount = 98;
		HelloCpp.nativeAds();
		assertEquals(99, HelloCpp.adRequestCount);
		assertEquals("1", npa(activity.interstitialAd.request));
		HelloCpp.nativeAds();
		assertEquals(101, HelloCpp.adRequestCount);
		HelloCpp.adRequestCount = 501;
		HelloCpp.nativeAds();
		assertEquals(501, HelloCpp.adRequestCount);
	}

	@Test
	public void linksOpenTheirPages() {
		ShadowActivity activity = shadowOf(start());
		// links and addresses are parallel arrays, so an entry added to one needs its match at the
		// same index in the other.
		Runnable[] links = {HelloCpp::nativeRate, HelloCpp::native2To2, HelloCpp::native2To2Match3,
				HelloCpp::nativeBlock1010, HelloCpp::nativeDimonoMerge, HelloCpp::nativeLapsLegend,
				HelloCpp::nativeNumberMerge, HelloCpp::nativeMore, HelloCpp::nativeOpenPrivacy};
		String[] addresses = {"market://details?id=com.seltevio.games.hexa7",
				"market://details?id=com.seltevio.games.for2048", "market://details?id=com.seltevio.games.to2048",
				"market://details?id=com.seltevio.games.blocksandboard10x10",
				"market://details?id=com.seltevio.games.dominoMerge2",
				"market://details?id=com.seltevio.games.connectingcircles",
				"market://details?id=com.seltevio.games.puzzle0404",
				"https://play.google.com/store/search?q=pub:Sample Studio", "http://studio.example/privacy-policy.html"};
		for (int i = 0; i < links.length; i++) {
			links[i].run();
			// getNextStartedActivity removes the intent it returns, so each pass reads only the
			// intent started by its own call.
			Intent intent = activity.getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, intent.getAction());
			assertEquals(addresses[i], intent.getDataString());
		}
		HelloCpp.nativeShare();
		Intent chooser = activity.getNextStartedActivity();
		assertEquals("Share via", chooser.getStringExtra(Intent.EXTRA_TITLE));
		// The chooser carries the share intent under EXTRA_INTENT, and the game's store page sits
		// in that inner intent's text.
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
		assertEquals("https://play.google.com/store/apps/details?id=com.seltevio.games.hexa7",
				share.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void signInSignsThePlayerIn() {
		start();
		// Robolectric's default active network is connected, so connect() succeeds and the flag
		// flips to true.
		assertFalse(HelloCpp.nativeGetGPlus());
		HelloCpp.nativeSetGPlus();
		assertTrue(HelloCpp.nativeGetGPlus());
	}

	@Test
	public void scoresWaitForSignInThenOpenTheirBoard() {
		ShadowActivity activity = shadowOf(start());
		// The first score call only signs in: nothing opens, and the board opened next carries no
		// score, so 5 was never recorded.
		HelloCpp.nativeScore(5);
		assertTrue(HelloCpp.nativeGetGPlus());
		assertNull(activity.getNextStartedActivityForResult());
		// A negative score opens board 10002 without submitting anything.
		HelloCpp.nativeScore(-1);
		ShadowActivity.IntentForResult board = activity.getNextStartedActivityForResult();
		assertEquals(10002, board.requestCode);
		assertEquals("LEADERBOARD_ID", board.intent.getStringExtra("leaderboardId"));
		assertFalse(board.intent.hasExtra("score"));
		// 7 is submitted before the board opens, and because Games keeps each board's best score
		// the intent carries 7.
		HelloCpp.nativeScore(7);
		assertEquals(7L, activity.getNextStartedActivityForResult().intent.getLongExtra("score", -1));
		HelloCpp.showLeaderboards();
		assertEquals(10001, activity.getNextStartedActivityForResult().requestCode);
	}

	@Test
	public void signedOutLeaderboardCallsShowTheirAlerts() {
		// No call signs in here, so each leaderboard call shows an alert naming its board and, for
		// a submission, its score.
		start();
		HelloCpp.showLeaderboard("BOARD");
		assertEquals("Sign in to Google Play Games to see the leaderboard BOARD.", alertMessage());
		HelloCpp.showLeaderboards();
		assertEquals("Sign in to Google Play Games to see the leaderboards.", alertMessage());
		HelloCpp.submitScore("BOARD", 42);
		assertEquals("Sign in to Google Play Games to submit your score of 42 to the leaderboard BOARD.", alertMessage());
	}

	private static String alertMessage() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	@Test
	public void storagePermissionIsAskedAndItsAnswerRead() {
		HelloCpp activity = start();
		HelloCpp.nativeShowStoragePermissionRequest();
		assertEquals(700, shadowOf(activity).getLastRequestedPermission().requestCode);
		// A denied answer and an empty answer each build a new dialog, which is why the two must
		// not be the same object.
		assertNotSame(noPermissionDialog(activity, PackageManager.PERMISSION_DENIED), noPermissionDialog(activity));
		assertFalse(HelloCpp.nativeGetNextStorageRequest());
		answer(activity, PackageManager.PERMISSION_GRANTED);
		assertTrue(HelloCpp.nativeGetNextStorageRequest());
		HelloCpp.nativeShowStoragePermissionWarning();
		// The negative button's work is posted, so the main looper must be idled before the
		// warning flag can be read.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(HelloCpp.nativeGetNextStorageWarning());
	}

	private static void answer(HelloCpp activity, int... grantResults) {
		// 700 matches the request code that nativeShowStoragePermissionRequest uses, so the
		// activity treats this as the storage answer.
		activity.onRequestPermissionsResult(700, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, grantResults);
	}

	/** The dialog that a denied or empty answer shows: it stays until its button ends the game. */
	private static AlertDialog noPermissionDialog(HelloCpp activity, int... grantResults) {
		answer(activity, grantResults);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		// The title comes from the app's resources and the dialog is not cancelable, so only its
		// button can close it.
		assertEquals(activity.getString(R.string.no_storage_permission_alert_title), shadowOf(dialog).getTitle().toString());
		assertFalse(shadowOf(dialog).isCancelable());
		return dialog;
	}
}
