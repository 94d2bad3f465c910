/*
 * Stand-in for Google Play games' Games.Leaderboards: the leaderboard intent names the
 * leaderboard; a submitted score is kept nowhere, as there is no game service here.
 */
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

public final class Games {
	private Games() {
	}

	public static final class Leaderboards {
		public static final String ACTION_SHOW_LEADERBOARD = "com.google.android.gms.games.SHOW_LEADERBOARD";
		public static final String EXTRA_LEADERBOARD_ID = "com.google.android.gms.games.LEADERBOARD_ID";

		private Leaderboards() {
		}

		public static Intent getLeaderboardIntent(final GoogleApiClient pApiClient, final String pLeaderboardId) {
			return new Intent(ACTION_SHOW_LEADERBOARD).putExtra(EXTRA_LEADERBOARD_ID, pLeaderboardId);
		}

		public static void submitScore(final GoogleApiClient pApiClient, final String pLeaderboardId, final long pScore) {
		}
	}
}
