package com.branolia.hardcarrace;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.andengine.entity.shape.RectangularShape;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSoundPool;

/** Starts the game as Android does and plays it through the screen, as a player would. */
final class Play {
	static final long FRAME = 16;

	private Play() {
	}

	/** The game's preferences. */
	static SharedPreferences settings() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("Settings", Context.MODE_PRIVATE);
	}

	/** A new launch. The game's statics outlive an activity here, so the menu flag starts as in a new process. */
	static ActivityController<MainActivity> launch() {
		Menu1.isShow = true;
		return Robolectric.buildActivity(MainActivity.class).setup();
	}

	/** Leaves the running game for a new launch. */
	static ActivityController<MainActivity> relaunch(ActivityController<MainActivity> pRunning) {
		pRunning.pause().stop();
		return launch();
	}

	static void frames(long pMilliseconds) {
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(pMilliseconds));
	}

	/** Runs frames until the condition holds, at most pMilliseconds long. */
	static boolean until(BooleanSupplier pCondition, long pMilliseconds) {
		for (long t = 0; t < pMilliseconds && !pCondition.getAsBoolean(); t += FRAME) {
			frames(FRAME);
		}
		return pCondition.getAsBoolean();
	}

	/** Runs frames until the car hits a police car. */
	static void crash() {
		if (!until(() -> Car.context.collis == 1, 60000)) {
			throw new AssertionError("no crash within 60 s");
		}
	}

	/** A touch at a point in camera units, dispatched to the activity's window in screen pixels. */
	static void touch(int pAction, float pX, float pY) {
		final View game = MainActivity.context.findViewById(android.R.id.content);
		final MotionEvent event = MotionEvent.obtain(0, SystemClock.uptimeMillis(), pAction,
				pX * game.getWidth() / MainActivity.CAMERA_WIDTH, pY * game.getHeight() / MainActivity.CAMERA_HEIGHT, 0);
		MainActivity.context.getWindow().getDecorView().dispatchTouchEvent(event);
		event.recycle();
	}

	static void tap(RectangularShape pShape) {
		final float x = pShape.getX() + pShape.getWidth() / 2;
		final float y = pShape.getY() + pShape.getHeight() / 2;
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	/** One step of steering: a touch left or right of the car. */
	static void steer(boolean pLeft) {
		touch(MotionEvent.ACTION_DOWN, pLeft ? 1 : MainActivity.CAMERA_WIDTH - 1, MainActivity.CAMERA_HEIGHT / 2f);
	}

	/** Plays the frames, steering the car under the nearest column that every shown police row leaves free. */
	static void dodge(long pMilliseconds, Runnable pEachFrame) {
		final Pol pol = Pol.context;
		final Car car = Car.context;
		for (long t = 0; t < pMilliseconds; t += FRAME) {
			float move = Float.MAX_VALUE;
			for (int column = 0; column < Pol.mx; column++) {
				if (!pol.isShow[column] && !pol.isShow[pol.pfield + column]) {
					final float to = pol.sprite[column].getX() + (pol.sprite[column].getWidth() - car.getWidth()) / 2 - car.getX();
					move = Math.abs(to) < Math.abs(move) ? to : move;
				}
			}
			if (Math.abs(move) > 7 && move != Float.MAX_VALUE) {
				steer(move < 0);
			}
			frames(FRAME);
			pEachFrame.run();
		}
	}

	/** How often any of the six crash sounds has played. */
	static int crashPlays() {
		int plays = 0;
		for (int i = 1; i <= 6; i++) {
			plays += plays("e" + i);
		}
		return plays;
	}

	/** How often the sound in assets mfx/ has played. */
	static int plays(String pSound) {
		final ShadowSoundPool pool = Shadow.extract(MainActivity.context.getEngine().getSoundManager().getSoundPool());
		try (AssetFileDescriptor descriptor = MainActivity.context.getAssets().openFd("mfx/" + pSound + ".ogg")) {
			return pool.getPathPlaybacks(ShadowAssetSoundPool.pathOf(descriptor)).size();
		} catch (IOException e) {
			throw new AssertionError(e);
		}
	}
}
