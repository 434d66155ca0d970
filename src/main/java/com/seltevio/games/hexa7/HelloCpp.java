/*
 * Hosts the native game engine in an Android activity and connects it to banner and interstitial
 * ads, ad consent, leaderboards, storage permission and store links. onCreate first picks a
 * storage folder, then reads marker directories in it to decide first launch, EU status and
 * whether ads may be personalized. It then builds a banner and an interstitial whose requests
 * carry the non-personalized flag unless personal ads are allowed. The static methods reach the
 * running activity through instance and appContext, which onCreate sets, so they only work after
 * it has run, and they post view work with runOnUiThread. The native side reads state through the
 * getters and records choices by creating or deleting marker directories, which the next launch
 * reads back.
 */
package com.seltevio.games.hexa7;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.google.ads.consent.ConsentSDK;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class HelloCpp extends BaseGameActivity {
	static {
		// Loads the native library once, when the class is initialized, before any instance of the
		// activity exists.
		System.loadLibrary("cocos2dcpp");
	}

	static HelloCpp instance;//You can call this from C++ to get an instance of the engine's activity

	/**
	 * Counts failed interstitial loads since the last close. The failure listener reloads only at
	 * counts 1, 100, 200, 300, 400 and 500, and stops counting once the value reaches 501.
	 */
	static int adRequestCount = 0;
	private static boolean isXmas = false;
	private static boolean isNewYear = false;
	/**
	 * These defaults hold until onCreate reads the markers; isFirstLaunch stays true whenever the
	 * FirstLaunch marker is absent.
	 */
	private static boolean isFirstLaunch = true;
	private static boolean isEuUser = true;
	static boolean isPersonalAd = false;
	/**
	 * Base directory for every marker path. It is empty until initStorage runs, so a marker path
	 * built before then would be "/personalAd" at the filesystem root.
	 */
	private static String sdFolder = "";

	InterstitialAd interstitialAd;
	static Context appContext;//Need this for some methods like MessageBox that are called statically
	AdView adView;
	private ConsentSDK consentSdk = null;
	private String language = "";
	private String privacyUrl = "http://studio.example/privacy-policy.html";
	/**
	 * Snapshot taken at the end of onCreate; a grant that arrives later sets nextStorageRequest
	 * instead and leaves this value unchanged.
	 */
	private boolean hasStoragePermission = true;
	boolean nextStorageWarning = false;
	private boolean nextStorageRequest = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		appContext = this;
		// initStorage must run before checkFirstLaunch and the later marker checks, because all of
		// them build their paths from sdFolder.
		initStorage();
		checkFirstLaunch();
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// The banner is as wide as the display in pixels; if the legacy path fails, this width is
		// one of its negative error values.
		int wWidth=getDisplaySize(getWindowManager().getDefaultDisplay()).x;
		LinearLayout.LayoutParams adParams = new LinearLayout.LayoutParams(wWidth, LinearLayout.LayoutParams.WRAP_CONTENT);

		Bundle extras = new Bundle();
		// An "npa" value of "1" asks AdMob for non-personalized ads; this bundle is attached only
		// when isPersonalAd is false.
		extras.putString("npa", "1");

		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date());
		int month=calendar.get(Calendar.MONTH);
		int day=calendar.get(Calendar.DAY_OF_MONTH);
		// The Christmas flag covers December 23 to 25.
		if(month==Calendar.DECEMBER&&(day==23||day==24||day==25)){
			isXmas=true;
		}
		// The New Year flag spans the year boundary, so it needs two checks: December 29 to 31
		// here and January 1 to 3 below.
		if(month==Calendar.DECEMBER&&(day==29||day==30||day==31)){
			isNewYear=true;
		}
		if(month==Calendar.JANUARY&&day>=0&&day<=3){
			isNewYear=true;
		}
		language=getDeviceLanguage();
		initConsentSdk(this);

        // On first launch the EU decision comes from the consent library's location check and then
        // the device language. Later launches reuse the userEU and personalAd markers, which are
        // written only when the native side calls the create methods.
        if (isFirstLaunch)
        {
            if (ConsentSDK.isUserLocationWithinEea(this)) //  Location
            {
                isEuUser = true;
                isPersonalAd = false;
            }
            else if("AT,BE,BG,IC,BQ,HR,CY,CZ,DK,EE,FO,FI,FR,PF,TF,DE,GR,GP,HU,IE,IT,LV,LT,LU,MT,MQ,NL,NC,PL,PT,RE,RO,SX,SK,SI,ES,BL,MF,PM,GB,WF,CS,DA,EL,ET,GA,SL,SV".indexOf(language)>=0) //  Device language
            {
                isEuUser = true;
                isPersonalAd = false;
            }
            else
            {
                isEuUser = false;
                isPersonalAd = true;
            }
        }
        else
        {
            // Without the userEU marker the user is treated as non-EU and always gets personal
            // ads; an EU user gets them only if the personalAd marker exists.
            checkUserEuMarker();
            if (isEuUser)
            {
                checkPersonalAdMarker();
            }
            else
            {
                isPersonalAd = true;
            }
        }

		adView = new AdView(this);
		adView.setAdSize(AdSize.SMART_BANNER);
		adView.setAdUnitId("ca-app-pub-0000000000000000/0000000001");

		AdRequest adRequest;
		if(isPersonalAd){
			adRequest=new AdRequest.Builder().build();
		}else{
			adRequest=new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
		}
		adView.loadAd(adRequest);
        adView.setBackgroundColor(Color.BLACK);
        // This second call overrides the first, so the banner background ends up transparent.
        adView.setBackgroundColor(Color.TRANSPARENT);
		addContentView(adView, adParams);
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000002");
		if(isPersonalAd){
			adRequest=new AdRequest.Builder().build();
		}else{
			adRequest=new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
		}
		interstitialAd.setAdListener(new AdListener(){
			// Resets the retry counter and loads the next interstitial
			@Override
			public void onAdClosed() {
				adRequestCount=0;
				Bundle extras = new Bundle();
				extras.putString("npa", "1");
				AdRequest adRequest;
				if(isPersonalAd){
					adRequest = new AdRequest.Builder().build();
				}else{
					adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
				}
				interstitialAd.loadAd(adRequest);
			}
			@Override
			public void onAdFailedToLoad(int errorCode) {
				Bundle extras = new Bundle();
				extras.putString("npa", "1");
				// Worked trace: the first failure moves the count from 0 to 1 and reloads.
				// Failures of loads started later by showInterstitialAd raise it through 2 to 99
				// without a reload, until 100 triggers one. At 501 the counter freezes until
				// onAdClosed resets it.
				if(adRequestCount<501){
					adRequestCount++;
					if(adRequestCount==1||adRequestCount==100||adRequestCount==200||adRequestCount==300||adRequestCount==400||adRequestCount==500){
						AdRequest adRequest;
						if(!isPersonalAd){
							adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
							interstitialAd.loadAd(adRequest);
						}else{
							adRequest = new AdRequest.Builder().build();
							interstitialAd.loadAd(adRequest);
						}
					}
				}
			}
		});
		// The first interstitial load starts only after the listener is attached, so even its
		// failure goes through the retry counter.
		interstitialAd.loadAd(adRequest);

        hasStoragePermission = hasWriteStoragePermission();
		String s="ca-app-pub-0000000000000000/0000000002";
		if(s.indexOf("0000000")<0){
			System.exit(0);
		}
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@SuppressWarnings("deprecation")
	@SuppressLint("NewApi")
	private Point getDisplaySize(final Display display){
		// API 13 and later fill the size through Display.getSize; older versions call the
		// deprecated getWidth and getHeight by reflection.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
			return getDisplaySizeApi13(display);
		}else{
			return getDisplaySizeLegacy(display);
		}
	}

	private void initConsentSdk(final Context context)
	{
		consentSdk = new ConsentSDK.Builder(context).addCustomLogTag("CUSTOM_TAG").addPrivacyPolicy(privacyUrl).addPublisherId("pub-0000000000000000").build();
	}    

	@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
	private Point getDisplaySizeApi13(final Display display){
		final Point displaySize = new Point(0, 0);
		// getSize writes into the passed Point rather than returning a new one.
		display.getSize(displaySize);
		return displaySize;
	}
	@SuppressWarnings("deprecation")
	private Point getDisplaySizeLegacy(final Display display){
		Point displaySize;
		try {
			Method mGetWidth = Display.class.getMethod("getWidth");
			Method mGetHeight = Display.class.getMethod("getHeight");
			displaySize = new Point(
					((Integer)mGetWidth.invoke(display)).intValue(),
					((Integer)mGetHeight.invoke(display)).intValue()
					);
		} catch(NoSuchMethodException e){
			displaySize= new Point(-1, -1);
		} catch(IllegalArgumentException e){
			displaySize= new Point(-2, -2);
		} catch(IllegalAccessException e){
			displaySize= new Point(-3, -3);
		} catch(InvocationTargetException e){
			displaySize= new Point(-4, -4);
		}
		return displaySize;
	}

	public static void displayAlert(String message){
		// The builder needs appContext, which onCreate sets; every caller in this class runs it
		// inside a runOnUiThread task.
		AlertDialog.Builder builder = new AlertDialog.Builder(appContext);
		builder.setMessage(message);
		builder.setNeutralButton(appContext.getResources().getString(android.R.string.ok), null);
		builder.create().show();
	}

	/**
	 * Reads the language from the resource configuration first and falls back to the default
	 * locale when that is not exactly two letters. Wraps both in try blocks so a failure just
	 * leaves the code empty for the next fallback.
	 */
	public static String getDeviceLanguage(){

		String languageCode = "";

		try{
			Configuration config = appContext.getResources().getConfiguration();
			Locale locale = config.locale;
			languageCode = locale.getLanguage();
		}catch (Exception e){
		}

		if(languageCode.length()!=2){
			languageCode = "";
			try{
				Locale locale = Locale.getDefault();
				languageCode = locale.getLanguage();
			}catch (Exception e){
			}
		}

		// Brazilian Portuguese is told apart from Portuguese: for the default locale "pt_BR" the
		// code becomes "br", which is returned as "BR".
		if(Locale.getDefault().toString().equals("pt_BR")) languageCode="br";

		// Any code that is still not two letters, such as a three-letter code like "fil", becomes
		// "EN"; the result is always upper case.
		if(languageCode.length()!=2) languageCode="EN";
		return languageCode.toUpperCase();

	}

	public static void hide2Banner(){
		// View changes must run on the UI thread, so the visibility change is posted rather than
		// applied on the calling thread.
		instance.runOnUiThread(new Runnable(){
			@Override
			public void run(){
				instance.adView.setVisibility(View.GONE);
			}
		});
	}

	public static void native2To2(){
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.seltevio.games.for2048"));
		instance.startActivity(intent);
	}

	public static void native2To2Match3(){
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.seltevio.games.to2048"));
		instance.startActivity(intent);
	}

	public static void nativeAds(){
		showInterstitialAd();
	}

	public static void nativeBlock1010(){
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.seltevio.games.blocksandboard10x10"));
		instance.startActivity(intent);
	}

	public static void nativeCreateFirstLaunch(){
		instance.createFirstLaunchMarker();
	}

	public static void nativeCreatePersonalAd(){
		instance.createPersonalAdMarker();
	}

	public static void nativeCreateStorage(){
		instance.initStorage();
	}

	public static void nativeCreateUserEU(){
		instance.createUserEuMarker();
	}

	public static void nativeDimonoMerge(){
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.seltevio.games.dominoMerge2"));
		instance.startActivity(intent);
	}

	/**
	 * Maps the stored language to an index, for example "DE" gives 2 and both "PT" and "BR" give
	 * 6. Every language not listed, English included, gives 0.
	 */
	public static int nativeGetCurrentLanguage(){
		int response=0;

		if(instance.language.equals("FR")){
			response=1;
		}else if(instance.language.equals("DE")){
			response=2;
		}else if(instance.language.equals("ES")){
			response=3;
		}else if(instance.language.equals("IT")){
			response=4;
		}else if(instance.language.equals("JA")){
			response=5;
		}else if(instance.language.equals("PT")||instance.language.equals("BR")){
			response=6;
		}else if(instance.language.equals("KO")){
			response=7;
		}else if(instance.language.equals("RU")){
			response=8;
		}

		return response;
	}

	public static boolean nativeGetGPlus(){
		return instance.isSignedIn();
	}

	public static boolean nativeGetIsEuUser(){
		return isEuUser;
	}

	public static boolean nativeGetIsFirstLaunch(){
		return isFirstLaunch;
	}

	public static boolean nativeGetIsPersonalAd(){
		return isPersonalAd;
	}

	/**
	 * Both storage flags are only ever set to true in this class, so the native side sees a
	 * one-way signal after the dialog or the grant.
	 */
	public static boolean nativeGetNextStorageRequest(){
		return instance.nextStorageRequest;
	}

	public static boolean nativeGetNextStorageWarning(){
		return instance.nextStorageWarning;
	}

	public static boolean nativeGetNyear(){
		return isNewYear;
	}

	public static String nativeGetSdFolder(){
		return sdFolder;
	}

	public static boolean nativeGetStoragePermisson(){
		return instance.hasStoragePermission;
	}

	public static boolean nativeGetXmas(){
		return isXmas;
	}

	public static void nativeHideBanner(){
		hide2Banner();
	}

	public static void nativeLapsLegend(){
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.seltevio.games.connectingcircles"));
		instance.startActivity(intent);
	}

	public static void nativeMore(){
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/search?q=pub:Sample Studio"));
		instance.startActivity(intent);
	}

	public static void nativeNumberMerge(){
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.seltevio.games.puzzle0404"));
		instance.startActivity(intent);
	}

	public static void nativeOpenPrivacy(){
        instance.openUrl(instance.privacyUrl);
	}

	 public static void nativeRate(){
	 Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.seltevio.games.hexa7"));
	 instance.startActivity(intent);
	 }

	public static void nativeRemovePersonalAd(){
		instance.deletePersonalAdMarker();
	}

	/**
	 * If the user is not signed in, this only starts sign-in and the score is dropped. If signed
	 * in, a negative score skips submission but still opens the leaderboard.
	 */
	public static void nativeScore(int score){
		if(!instance.isSignedIn()) {
			instance.beginUserInitiatedSignIn();
		} else {
			if(score>=0) submitScore("LEADERBOARD_ID", score);
			showLeaderboard("LEADERBOARD_ID");
		}
	}

	public static void nativeSetGPlus(){
	 instance.beginUserInitiatedSignIn();
	}

	public static void nativeShare(){
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("text/plain");
		share.putExtra(Intent.EXTRA_SUBJECT, "Hexa 7 - Block Puzzle");
		share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.seltevio.games.hexa7");
		instance.startActivity(Intent.createChooser(share, "Share via"));
	}

	public static void nativeShowBanner(){
		show2Banner();
	}

	public static void nativeShowStoragePermissionRequest(){
		instance.requestStoragePermission();
	}

	public static void nativeShowStoragePermissionWarning(){
        instance.showStoragePermissionWarning();
	}

	public static void show2Banner(){
		instance.runOnUiThread(new Runnable(){
			@Override
			public void run(){
				instance.adView.setVisibility(View.VISIBLE);
			}
		});
	}

	/**
	 * When no interstitial is ready, this only starts a load; the listener does not show the ad
	 * when that load completes, so the request is consumed.
	 */
	public static void showInterstitialAd(){
		instance.runOnUiThread(new Runnable(){
			@Override
			public void run(){
				if (instance.interstitialAd.isLoaded()){
					instance.interstitialAd.show();
				}else{
					Bundle extras = new Bundle();
					extras.putString("npa", "1");
					AdRequest adRequest = isPersonalAd ? new AdRequest.Builder().build() : new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
					instance.interstitialAd.loadAd(adRequest);
				}
			}
		});
	}

	public static void showLeaderboard(final String leaderboardId){
		instance.runOnUiThread(new Runnable(){
			@Override
			public void run(){
				if (instance.isSignedIn()) {
					// Request code 10002 marks the single-leaderboard screen, while 10001 below
					// marks the screen with all leaderboards.
					instance.startActivityForResult(Games.Leaderboards.getLeaderboardIntent(instance.getApiClient(), leaderboardId), 10002);
				} else {
					// The {leaderboardID} placeholder in the string resource is replaced with the
					// id that was passed in.
					displayAlert(appContext.getResources().getString(R.string.nosignin_leaderboard).replace("{leaderboardID}", leaderboardId));
				}
			}
		});
	}

	public static void showLeaderboards(){
		instance.runOnUiThread(new Runnable(){
			@Override
			public void run(){
				if (instance.isSignedIn()) {
					instance.startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(instance.getApiClient()), 10001);
				} else {
					displayAlert(appContext.getResources().getString(R.string.nosignin_leaderboards));
				}
			}
		});
	}

	public static void submitScore(final String leaderboardId, final int score){
		instance.runOnUiThread(new Runnable(){
			@Override
			public void run(){
				if (instance.isSignedIn()) {
					Games.Leaderboards.submitScore(instance.getApiClient(), leaderboardId, score);
				} else {
					displayAlert(appContext.getResources().getString(R.string.nosignin_score_submit).replace("{score}", score + "").replace("{leaderboardID}", leaderboardId));
				}
			}
		});
	}

    private boolean hasWriteStoragePermission() {
        // Below API 23, permissions are granted at install time, so no runtime check is needed.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }

        return getPackageManager().checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, getPackageName()) ==
                PackageManager.PERMISSION_GRANTED;
    }

	/**
	 * The dialog cannot be cancelled by the back key or an outside touch, so only its single
	 * button closes it, and that button sets nextStorageWarning.
	 */
	private void showStoragePermissionWarning() {
		instance.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				AlertDialog.Builder builder = new AlertDialog.Builder(instance);
				builder.setTitle(R.string.storage_permission_alert_title)
				.setMessage(R.string.storage_permission_alert_text)
				.setNegativeButton(R.string.storage_permission_alert_accept, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						nextStorageWarning = true;
					}
				});

				AlertDialog alert = builder.create();
				alert.setCancelable(false);
				alert.setCanceledOnTouchOutside(false);
				alert.show();
			}
		});

	}

	/**
	 * The only button ends the whole process, so a denied storage permission always closes the app
	 * once the dialog is dismissed.
	 */
	private void showPermissionDeniedDialog() {
		instance.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				AlertDialog.Builder builder = new AlertDialog.Builder(instance);
				builder.setTitle(R.string.no_storage_permission_alert_title)
						.setMessage(R.string.no_storage_permission_alert_text)
						.setNegativeButton(R.string.no_storage_permission_alert_accept, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								System.exit(0);
							}
						});

				AlertDialog alert = builder.create();
				alert.setCancelable(false);
				alert.setCanceledOnTouchOutside(false);
				alert.show();
			}
		});
	}

	private void requestStoragePermission() {
		// Request code 700 must match the case in onRequestPermissionsResult, which decides
		// between the grant flag and the denial dialog.
		requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 700);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
										   String permissions[], int[] grantResults) {

		switch (requestCode) {
			case 700: {
				// An empty result array, as for an interrupted request, falls into the else branch
				// and is treated as a denial.
				if (grantResults.length > 0
						&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					nextStorageRequest = true;
				} else {
                    showPermissionDeniedDialog();
				}
				return;
			}
		}
	}
	public void openUrl(final String url)
	{
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		instance.startActivity(intent);

	}

	@Override
	public void onSignInSucceeded() {
		//It is recommended to immediately check for saved games, if you have such functionality in your game
	}

	@Override
	public void onSignInFailed() {
	}

	//Check if the user is logged with his/her Google+
	public boolean isSignedIn() {
		return isSignedInToGames();
	}

	//Allows a user to log in with his/her Google+ account
	public void beginUserInitiatedSignIn() {
		startSignIn();
	}

	public GoogleApiClient getApiClient(){
		return getGamesApiClient();
	}

	/**
	 * Markers are empty directories whose existence is the flag. Exceptions are swallowed, so a
	 * failed create just leaves the marker absent and the next launch reads the default.
	 */
	public void createPersonalAdMarker(){
		String path=sdFolder+"/personalAd";
		try{
			File folder=new File(path);
			if(!folder.exists()) folder.mkdirs();
		}catch (Exception e){
		}
	}

	public void deletePersonalAdMarker(){
		String path=sdFolder+"/personalAd";
		try{
			File folder=new File(path);
			// File.delete removes a directory only when it is empty, which holds for markers
			// created by these methods.
			if(folder.exists()) folder.delete();
		}catch (Exception e){
		}
	}

	public void createUserEuMarker(){
		String path=sdFolder+"/userEU";
		try{
			File folder=new File(path);
			if(!folder.exists()) folder.mkdirs();
		}catch (Exception e){
		}
	}

	public void createFirstLaunchMarker(){
		String path=sdFolder+"/FirstLaunch";
		try{
			File folder=new File(path);
			if(!folder.exists()) folder.mkdirs();
		}catch (Exception e){
		}
	}

	/**
	 * Tries the fixed path first; if it still does not exist after the mkdirs attempt, switches to
	 * the path under the external storage directory.
	 */
	public void initStorage(){
		//Select the SD Card Folder
		setDefaultSdFolder();
		File dir = new File(sdFolder);
		if(!dir.exists()){//If SD Card Folder does not exist, fall back to the external storage directory
			setExternalSdFolder();
		}
	}

	/**
	 * A missing FirstLaunch marker means a first launch. The marker exists only after the native
	 * side calls nativeCreateFirstLaunch.
	 */
	public void checkFirstLaunch(){
		String path=sdFolder+"/FirstLaunch";
		try{
			File file=new File(path);
			if(!file.exists()){
				isFirstLaunch = true;
			}else{
				isFirstLaunch = false;
			}
		}catch (Exception e){
		}
	}

	public void checkUserEuMarker(){
		String path=sdFolder+"/userEU";
		try{
			File file=new File(path);
			if(!file.exists()){
				isEuUser = false;
			}else{
				isEuUser = true;
			}
		}catch (Exception e){
		}
	}

	public void checkPersonalAdMarker(){
		String path=sdFolder+"/personalAd";
		try{
			File file=new File(path);
			if(!file.exists()){
				isPersonalAd = false;
			}else{
				isPersonalAd = true;
			}
		}catch (Exception e){
		}
	}


	@Override
	public void onDestroy(){
		// The ad view is released before super.onDestroy tears down the activity.
		if(adView!=null){
			adView.destroy();
		}
		super.onDestroy();
	}

	@Override
	public void onPause(){
		if(adView!=null){
			adView.pause();
		}
		super.onPause();
	}

	@Override
	public void onResume(){
		// The banner resumes only after the activity has resumed, mirroring onPause, which pauses
		// it before the activity.
		super.onResume();
		if(adView!=null){
			adView.resume();
		}
	}

//  Select the SD Card Folder
	public void setDefaultSdFolder(){
		// This fixed path is tried first; if it cannot be created, initStorage switches to
		// setExternalSdFolder.
		sdFolder="/sdcard/Android/data/com.seltevio.games.hexa7";
		try{
			File newdir=new File(sdFolder);
			if(!newdir.exists()) newdir.mkdirs();
		}catch (Exception e){
		}
	}

	public void setExternalSdFolder(){
		sdFolder=Environment.getExternalStorageDirectory().getPath()+ "/Android/data/com.seltevio.games.hexa7";
		try{
			File newdir=new File(sdFolder);
			if(!newdir.exists()) newdir.mkdirs();
		}catch (Exception e){
		}
	}

    /**
     * 게임의 GLView를 리턴한다.
     */
    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // Requests an RGB 565 color buffer with no alpha channel, a 16-bit depth buffer and an
        // 8-bit stencil buffer.
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
        return glSurfaceView;
    }
}
