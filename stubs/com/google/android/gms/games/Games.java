/* Stand-in for Play Games' leaderboards: it keeps each board's best score on this device, and its
   intents name the board to show. No games service. */
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.Map;

public final class Games {
	public static final class Leaderboards {
		private static final Map<String, Long> bestScores = new HashMap<>();

		public static void submitScore(GoogleApiClient client, String leaderboardId, long score) {
			Long best = bestScores.get(leaderboardId);
			if (best == null || score > best) {
				bestScores.put(leaderboardId, score);
			}
		}

		public static Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
			Intent intent = new Intent("com.google.android.gms.games.SHOW_LEADERBOARD");
			intent.putExtra("leaderboardId", leaderboardId);
			if (bestScores.containsKey(leaderboardId)) {
				intent.putExtra("score", bestScores.get(leaderboardId).longValue());
			}
			return intent;
		}

		public static Intent getAllLeaderboardsIntent(GoogleApiClient client) {
			return new Intent("com.google.android.gms.games.SHOW_LEADERBOARDS");
		}
	}
}
