package com.seltevio.games.hexa7;

import android.os.Bundle;

import com.google.android.gms.common.api.GoogleApiClient;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's activity with its Play Games sign-in: it holds the sign-in client and tells the
 * subclass how a sign-in ended.
 */
public abstract class BaseGameActivity extends Cocos2dxActivity {
	private GoogleApiClient gamesApiClient;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		gamesApiClient = new GoogleApiClient(this);
	}

	public abstract void onSignInSucceeded();

	public abstract void onSignInFailed();

	protected boolean isSignedInToGames() {
		return gamesApiClient.isConnected();
	}

	protected void startSignIn() {
		gamesApiClient.connect();
		if (gamesApiClient.isConnected()) {
			onSignInSucceeded();
		} else {
			onSignInFailed();
		}
	}

	protected GoogleApiClient getGamesApiClient() {
		return gamesApiClient;
	}
}
