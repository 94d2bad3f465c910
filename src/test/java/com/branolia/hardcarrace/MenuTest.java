/*
 * Presses the menu's buttons through the window with Play.tap and checks what follows: the sound
 * toggle and its kept setting across a relaunch, the store link, sign-in then leaderboard, and the
 * banner's place and visibility during a run. Results are read from Robolectric shadows (started
 * activities) and from SoundPool play counts. The last test checks frame timing on MyEngine and on
 * a TestSmoothEngine fed by hand.
 */
package com.branolia.hardcarrace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.games.Games;

import java.util.ArrayList;
import java.util.List;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.scene.Scene;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The menu's buttons and the services behind them, tapped through the screen. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {
	@Test
	public void soundButtonSwitchesSoundAndKeepsTheSetting() {
		ActivityController<MainActivity> controller = Play.launch();
		// No sound value is stored in this test, so the game is expected to start muted, with the
		// off sprite showing.
		assertFalse(MainActivity.context.sound);
		assertTrue(Menu1.context.spriteSoundOf.isVisible() && !Menu1.context.spriteSoundO.isVisible());
		Play.tap(Menu1.context.spriteSoundOf);
		assertTrue(MainActivity.context.sound && Play.settings().getBoolean("sound", false));
		assertTrue(Menu1.context.spriteSoundO.isVisible() && !Menu1.context.spriteSoundOf.isVisible());
		// Switching sound on plays the "bt" click once, counted by Play.plays from the engine's
		// SoundPool.
		assertEquals(1, Play.plays("bt"));

		// relaunch pauses and stops this activity and launches a new one, so the setting must come
		// back from the preferences.
		controller = Play.relaunch(controller);
		assertTrue(MainActivity.context.sound && Menu1.context.spriteSoundO.isVisible());
		Play.tap(Menu1.context.spriteSoundO);
		assertFalse(MainActivity.context.sound || Play.settings().getBoolean("sound", true));
		assertTrue(Menu1.context.spriteSoundOf.isVisible());
		// With sound off, pressing PLAY and a second of frames must play neither "bt" nor "lr".
		Play.tap(Menu1.context.spritePB);
		Play.frames(1000);
		assertEquals(0, Play.plays("bt") + Play.plays("lr"));
	}

	@Test
	public void rateOpensTheStorePage() {
		final MainActivity activity = Play.launch().get();
		Play.tap(Menu1.context.spriteRateB);
		final Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(Menu1.context.urlrate, intent.getDataString());
	}

	@Test
	public void shareSignsInThenSubmitsTheBestAndOpensTheLeaderboard() {
		Play.settings().edit().putInt("sr1_tp", 7).commit();
		final MainActivity activity = Play.launch().get();
		// The sign-in client starts disconnected; the tap connects it.
		assertFalse(activity.getGameHelper().isSignedIn());
		Play.tap(Menu1.context.spriteShareB);
		assertTrue(activity.getGameHelper().isSignedIn());
		// The tap alone opens nothing; one 16 ms frame later the stored best of 7 is recorded as
		// sent and the leaderboard intent follows.
		assertNull(shadowOf(activity).getNextStartedActivity());
		Play.frames(Play.FRAME);
		assertEquals(7, Play.settings().getInt("sr1_tp_send", 0));
		final String leaderboard = activity.getString(R.string.leaderboard_highscore);
		assertEquals(leaderboard, shadowOf(activity).getNextStartedActivity().getStringExtra(Games.Leaderboards.EXTRA_LEADERBOARD_ID));
		// Once signed in, a second tap opens the leaderboard again.
		Play.tap(Menu1.context.spriteShareB);
		assertEquals(leaderboard, shadowOf(activity).getNextStartedActivity().getStringExtra(Games.Leaderboards.EXTRA_LEADERBOARD_ID));
	}

	@Test
	public void bannerSitsAtTheBottomAndHidesDuringARun() {
		final MainActivity activity = Play.launch().get();
		final View content = activity.findViewById(android.R.id.content);
		assertEquals(Gravity.BOTTOM | Gravity.LEFT, ((FrameLayout.LayoutParams) activity.adView.getLayoutParams()).gravity);
		// A bottom equal to the content height puts the banner against the bottom edge.
		assertEquals(content.getHeight(), activity.adView.getBottom());
		assertEquals(View.VISIBLE, activity.adView.getVisibility());
		Play.tap(Menu1.context.spritePB);
		assertEquals(View.GONE, activity.adView.getVisibility());
		// The banner stays hidden 2000 ms after the crash and shows again by 2700 ms, when the
		// menu is back.
		Play.crash();
		Play.frames(2000);
		assertEquals(View.GONE, activity.adView.getVisibility());
		Play.frames(700);
		assertEquals(View.VISIBLE, activity.adView.getVisibility());
	}

	@Test
	public void gameRunsOnMyEngineAndTheSmoothEngineStepsTowardItsDelta() throws InterruptedException {
		final MainActivity activity = Play.launch().get();
		assertTrue(activity.getEngine() instanceof MyEngine);
		Fn1.context.setEff(1);
		// 50,000,000 ns is 50 ms, which is expected to arrive as 0.05 s in Fn1.context.s_eff.
		activity.getEngine().onUpdate(50_000_000L);
		assertEquals(0.05f, Fn1.context.s_eff, 0);

		final TestSmoothEngine engine = new TestSmoothEngine(new EngineOptions(true, ScreenOrientation.PORTRAIT_FIXED, new RatioResolutionPolicy(1, 1), new Camera(0, 0, 720, 1152)));
		final List<Float> steps = new ArrayList<>();
		final Scene scene = new Scene();
		// Records each seconds value the scene hands to its update handlers, so the list holds
		// exactly the steps the engine passed down.
		scene.registerUpdateHandler(new IUpdateHandler() {
			@Override
			public void onUpdate(float pSecondsElapsed) {
				steps.add(pSecondsElapsed);
			}

			@Override
			public void reset() {
			}
		});
		engine.setScene(scene);
		// Two updates 35 ms of looper time apart: the first step is 17.5 ms, and the second moves
		// 1/200 of the way from 17.5 ms toward 35 ms: 17,500,000 + 17,500,000 / 100 / 2 =
		// 17,587,500 ns, or 0.0175875 s.
		engine.onUpdate(1);
		Play.frames(35);
		engine.onUpdate(1);
		assertEquals(17_500_000L + (35_000_000L - 17_500_000L) / 100 / 2, engine.getSmoothNanosecondsElapsed());
		assertEquals(List.of(0.0175f, 0.0175875f), steps);
	}
}
