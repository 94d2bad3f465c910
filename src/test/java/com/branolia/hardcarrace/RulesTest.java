/*
 * Checks the game's rules directly on its objects after a launch, without playing a run. The medal
 * shown on the menu is checked at both ends of each score band, police row patterns are rebuilt
 * many times and checked for a free column, the sound ids are called under different menu, speed
 * and mute states, and new bests are checked for saving and submission with and without sign-in.
 */
package com.branolia.hardcarrace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules the game rests on: medal bands, police patterns, sound gating and the best score's submission. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
	@Test
	public void menuShowsOneMedalByScoreBand() {
		Play.launch();
		final Menu1 menu = Menu1.context;
		final Sprite[] medals = { menu.spriteMedal0, menu.spriteMedal1, menu.spriteMedal2, menu.spriteMedal3, menu.spritePaper };
		// Each pair is a score and the index of the one sprite expected visible: 100 gives medal
		// 0, 99 to 75 medal 1, 74 to 50 medal 2, 49 to 25 medal 3, and 24 the paper.
		final int[][] scoreAndMedal = { { 100, 0 }, { 99, 1 }, { 75, 1 }, { 74, 2 }, { 50, 2 }, { 49, 3 }, { 25, 3 }, { 24, 4 } };
		for (int[] band : scoreAndMedal) {
			Sr1.context.sr1 = band[0];
			// The menu is shown again for each score, so the check sees the sprites picked for
			// that score.
			menu.setIsShow(true);
			for (int medal = 0; medal < medals.length; medal++) {
				assertEquals("score " + band[0] + ", medal " + medal, medal == band[1], medals[medal].isVisible());
			}
		}
	}

	@Test
	public void policeRowsAlwaysLeaveAWayThroughAndAreNeverEmpty() {
		Play.launch();
		final Pol pol = Pol.context;
		for (int pattern = 0; pattern < 3; pattern++) {
			for (int i = 0; i < 200; i++) {
				pol.setDefaultPos(0);
				pol.setDefaultPos(1);
				pol.setDefaultPos1(pattern);
				// Only pattern 2 fills both rows; patterns 0 and 1 fill the first.
				final int rows = pattern == 2 ? 2 : 1;
				boolean wayThrough = false;
				for (int column = 0; column < Pol.mx; column++) {
					// isShow is laid out row by row, pfield entries apart, so pfield + column is
					// the same column in the second row; a way through is a column free in both
					// rows.
					wayThrough |= !pol.isShow[column] && !pol.isShow[pol.pfield + column];
				}
				assertTrue(wayThrough);
				for (int row = 0; row < 2; row++) {
					int shown = 0;
					for (int column = 0; column < Pol.mx; column++) {
						shown += pol.isShow[pol.pfield * row + column] ? 1 : 0;
					}
					assertEquals(row < rows, pol.row[row] == 1);
					// A row in use shows at least one police car, an unused row none.
					assertTrue(row < rows ? shown > 0 : shown == 0);
					if (pattern == 0 && row == 0) {
						// Pattern 0 leaves exactly one column of its row open.
						assertEquals(Pol.mx - 1, shown);
					}
				}
				for (int column = 0; column < Pol.mx; column++) {
					if (pol.isShow[pol.pfield + column]) {
						// Where a column has a second-row car, its y lies more than a first-row
						// sprite's height below the first-row car's y.
						assertTrue(pol.sprite[pol.pfield + column].getY() < pol.sprite[column].getY() - pol.sprite[column].getHeight());
					}
				}
			}
		}
	}

	@Test
	public void soundsPlayOnlyWhereTheirRulesAllow() {
		Play.settings().edit().putBoolean("sound", true).commit();
		Play.launch();
		final Sound sound = Sound.context;
		// While the menu shows, of ids 5 to 8 and 2 only id 2 is expected to be heard, as one
		// "bt".
		for (int id = 5; id <= 8; id++) {
			sound.pl(id);
		}
		sound.pl(2);
		assertEquals(0, Play.plays("lr") + Play.plays("cin") + Play.plays("s_go"));
		assertEquals(1, Play.plays("bt"));

		// With the menu hidden, id 2 stays silent, "lr" plays once over three calls of 5 (two
		// after VELOCITY1 is set to 6), and 8 plays "s_go" once for two calls.
		Menu1.isShow = false;
		sound.pl(2);
		sound.pl(5);
		Car.context.VELOCITY1 = 6;
		sound.pl(5);
		sound.pl(5);
		sound.pl(8);
		sound.pl(8);
		assertEquals(1, Play.plays("bt"));
		assertEquals(1, Play.plays("lr"));
		assertEquals(1, Play.plays("s_go"));
		// Clearing Sound.fl1[8] lets id 8 play "s_go" a second time.
		Sound.fl1[8] = 0;
		sound.pl(8);
		assertEquals(2, Play.plays("s_go"));

		// Calls while muted count for nothing; with sound back on, two calls of 7 after clearing
		// fl1[7] add a single crash sound, counted over e1 to e6.
		MainActivity.context.sound = false;
		sound.pl(6);
		sound.pl(7);
		Sound.fl1[7] = 0;
		MainActivity.context.sound = true;
		sound.pl(7);
		sound.pl(7);
		assertEquals(1, Play.crashPlays());
		assertEquals(0, Play.plays("cin"));
	}

	@Test
	public void aNewBestIsSavedAndSubmittedOnlyWhenSignedIn() {
		final MainActivity activity = Play.launch().get();
		final Sr1 sr1 = Sr1.context;
		sr1.sr1 = 5;
		// A best of 5 is saved while signed out but not recorded as sent.
		sr1.zrPoint();
		assertEquals(5, Play.settings().getInt("sr1_tp", 0));
		assertEquals(0, Play.settings().getInt("sr1_tp_send", 0));
		// onStart connects the client; 4 is below the best of 5 and changes nothing, while 6 is
		// both saved and recorded as sent.
		activity.getGameHelper().onStart(activity);
		sr1.sr1 = 4;
		sr1.zrPoint();
		assertEquals(0, Play.settings().getInt("sr1_tp_send", 0));
		sr1.sr1 = 6;
		sr1.zrPoint();
		assertEquals(6, Play.settings().getInt("sr1_tp", 0));
		assertEquals(6, Play.settings().getInt("sr1_tp_send", 0));
	}
}
