/*
 * Plays runs through the screen from PLAY to the crash and back to the menu. Play.dodge steers
 * toward a free column each 16 ms frame and runs a callback that samples state, such as the score
 * text or tile indexes. Time passes only through Play.frames, so every wait is in milliseconds of
 * main-looper time, and each test taps PLAY after Play.launch before anything else.
 */
package com.branolia.hardcarrace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** A run from PLAY to the crash and back to the menu, played through the screen. */
@RunWith(RobolectricTestRunner.class)
public class RunTest {
	@Test
	public void speedRampsToItsTopOnEveryRun() {
		Play.launch();
		Play.frames(500);
		final Car car = Car.context;
		// Scaled back to the original camera height, the starting speed is 31 units.
		assertEquals(31f, car.INIT_VELOCITY * MainActivity.CAMERA_HEIGHT_ORI / MainActivity.CAMERA_HEIGHT, 0.001f);
		for (int run = 1; run <= 2; run++) {
			Play.tap(Menu1.context.spritePB);
			assertFalse(Menu1.isShow);
			// Right after PLAY the speed is 0; after 4 s of dodging it must lie in [INIT_VELOCITY,
			// INIT_VELOCITY + ACCELE), on the second run as on the first.
			assertEquals(0, car.DEMO_VELOCITY, 0);
			final Set<Integer> tiles = new HashSet<>();
			// The bridge's y at the start must have changed by the end, so the road has scrolled.
			final float bridge = HighwayLine.context.spriteBrH.getY();
			Play.dodge(4000, () -> tiles.add(car.getCurrentTileIndex()));
			assertTrue(car.isRunning);
			assertTrue(car.DEMO_VELOCITY >= car.INIT_VELOCITY && car.DEMO_VELOCITY < car.INIT_VELOCITY + car.ACCELE);
			assertNotEquals(bridge, HighwayLine.context.spriteBrH.getY());
			// The side light passes over the car: its tile follows, and is the plain one otherwise.
			assertTrue(tiles.contains(car.getTileCount() - 2) && tiles.size() > 2);
			// 2700 ms after the crash the menu must be back for the next run.
			Play.crash();
			Play.frames(2700);
			assertTrue(Menu1.isShow);
		}
	}

	@Test
	public void touchesSteerTheCarStepByStep() {
		Play.settings().edit().putBoolean("sound", true).commit();
		Play.launch();
		Play.tap(Menu1.context.spritePB);
		// 600 ms after PLAY, so the run is under way before steering starts.
		Play.frames(600);
		final Car car = Car.context;
		float x = car.getX();
		for (int step = 1; step <= 8; step++) {
			Play.steer(true);
			Play.frames(Play.FRAME);
			// Each held step adds ACCELE1 up to DEMO_VELOCITY: step 3 expects min(3 × ACCELE1,
			// DEMO_VELOCITY).
			assertEquals(Math.min(step * car.ACCELE1, car.DEMO_VELOCITY), car.VELOCITY1, 0);
			// The first step leaves x unchanged; each later one moves the car left.
			assertTrue(step == 1 ? car.getX() == x : car.getX() < x);
			x = car.getX();
		}
		// Eight steps play "lr" only once.
		assertEquals(1, Play.plays("lr"));
		// Lifting the finger drops the side speed to 0.
		Play.touch(MotionEvent.ACTION_UP, 1, 500);
		assertEquals(0, car.VELOCITY1, 0);
		// Two steps are needed, as the first does not move the car.
		Play.steer(false);
		Play.frames(Play.FRAME);
		Play.steer(false);
		Play.frames(Play.FRAME);
		assertTrue(car.getX() > x);
		// sprite1 stays centred on the car within half a unit.
		assertEquals(car.getX() + (car.getWidth() - car.sprite1.getWidth()) / 2, car.sprite1.getX(), 0.5f);
	}

	@Test
	public void passedRowsScoreAgainstTheBest() {
		Play.settings().edit().putInt("sr1_tp", 2).putBoolean("sound", true).commit();
		Play.launch();
		Play.tap(Menu1.context.spritePB);
		final List<String> texts = new ArrayList<>();
		final Set<Integer> policeTiles = new HashSet<>();
		final Runnable eachFrame = () -> {
			final String text = Sr1.context.bitmapText.getText().toString();
			// Only changes are recorded, so each new score text is one entry.
			if (texts.isEmpty() || !texts.get(texts.size() - 1).equals(text)) {
				texts.add(text);
			}
			policeTiles.add(Pol.context.sprite[0].getCurrentTileIndex());
		};
		Play.dodge(12000, eachFrame);
		assertEquals(0, Car.context.collis);
		assertTrue(texts.toString(), texts.size() > 4);
		// With a stored best of 2, scores below it show as n0 and n1, the one equal to it as z2,
		// and higher ones bare.
		assertEquals(List.of("n0", "n1", "z2", "3", "4"), texts.subList(0, 5));
		// Each score change after the first plays "cin" once.
		assertEquals(texts.size() - 1, Play.plays("cin"));
		// Police sprite 0 is expected to show exactly two tile indexes over the run.
		assertEquals(2, policeTiles.size());
		// A run that has passed 9999 rows: the next row's score shows in full.
		Sr1.context.sr1 = 9999;
		Play.dodge(4000, eachFrame);
		// The score after 9999 shows in all five digits, 10000.
		assertTrue(texts.toString(), texts.contains("10000"));
	}

	@Test
	public void crashEndsTheRunAndTheMenuReturnsWithTheMedal() {
		Play.settings().edit().putBoolean("sound", true).commit();
		final MainActivity activity = Play.launch().get();
		Play.tap(Menu1.context.spritePB);
		Play.dodge(5000, () -> { });
		Play.crash();
		final int score = Sr1.context.sr1;
		// After 5 s of dodging at least one row has been passed; the crash stops the car and plays
		// one crash sound.
		assertTrue(score > 0);
		assertEquals(0, Car.context.DEMO_VELOCITY, 0);
		assertEquals(1, Play.crashPlays());
		// 300 ms later the half-red overlay and the English game-over image show and police sprite
		// 0 has stopped animating; "s_go" waits until 700 ms, while the overlay's alpha rises.
		Play.frames(300);
		final Fn1 fn1 = Fn1.context;
		assertTrue(fn1.Rect1.isVisible() && fn1.sprite1.isVisible());
		assertEquals(0.5f, fn1.Rect1.getRed(), 0);
		assertEquals("gfx/menu_go1_en_8_720.png", fn1.sprite1.getTextureRegion().toString());
		assertFalse(Pol.context.sprite[0].isAnimationRunning());
		assertEquals(0, Play.plays("s_go"));
		final float alpha = fn1.Rect1.getAlpha();
		Play.frames(400);
		assertEquals(1, Play.plays("s_go"));
		assertTrue(fn1.Rect1.getAlpha() > alpha);
		assertFalse(Menu1.isShow);
		// By 2700 ms the menu is back with the paper sprite, the run's score is the stored best,
		// as none was stored before, and no further crash sound has played.
		Play.frames(2000);
		assertTrue(Menu1.isShow);
		assertTrue(Menu1.context.spritePaper.isVisible());
		assertEquals(score, activity.settings.getInt("sr1_tp", 0));
		assertEquals(1, Play.crashPlays());
	}

	@Test
	public void flashFadesInAndOut() {
		Play.launch();
		Play.tap(Menu1.context.spritePB);
		Play.frames(300);
		final Fn1 fn1 = Fn1.context;
		// lastTime[0] is 0 until the first flash.
		assertEquals(0, fn1.lastTime[0]);
		fn1.setEff(1);
		// Three frames after setEff(1) the overlay shows in a 0.84 red with some alpha; 500 ms
		// later it is hidden, eff is back to 0 and lastTime[0] is set.
		Play.frames(3 * Play.FRAME);
		assertTrue(fn1.Rect1.isVisible());
		assertEquals(0.84f, fn1.Rect1.getRed(), 0);
		assertTrue(fn1.Rect1.getAlpha() > 0);
		Play.frames(500);
		assertFalse(fn1.Rect1.isVisible());
		assertEquals(0, fn1.eff);
		assertNotEquals(0, fn1.lastTime[0]);
	}

	@Test
	public void leavingPausesTheGameAndComingBackResumesIt() {
		final ActivityController<MainActivity> controller = Play.launch();
		Play.tap(Menu1.context.spritePB);
		Play.frames(1500);
		final float speed = Car.context.DEMO_VELOCITY;
		final float road = HighwayLine.context.sprite[0].getY();
		final float police = Pol.context.sprite[0].getY();
		// While paused, 2000 ms of looper time must leave speed, road and police where they were;
		// after resuming, 500 ms raises the speed and moves the road again.
		controller.pause();
		Play.frames(2000);
		assertEquals(speed, Car.context.DEMO_VELOCITY, 0);
		assertEquals(road, HighwayLine.context.sprite[0].getY(), 0);
		assertEquals(police, Pol.context.sprite[0].getY(), 0);
		controller.resume();
		Play.frames(500);
		assertTrue(Car.context.DEMO_VELOCITY > speed);
		assertNotEquals(road, HighwayLine.context.sprite[0].getY());
	}
}
