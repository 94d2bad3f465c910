/*
 * Stand-in for AndEngine's Engine. Nothing is rendered: while started, a frame loop on the main
 * looper hands the elapsed nanoseconds to onUpdate, which updates the scene in seconds; touches on
 * the game's view reach the scene in camera units.
 */
package org.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;

public class Engine implements View.OnTouchListener {
	private static final long FRAME_MILLISECONDS = 16;

	private final EngineOptions mEngineOptions;
	private final SoundManager mSoundManager = new SoundManager();
	/**
	 * Frames run on the main looper every 16 ms; AndEngine updates on its own update thread.
	 */
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final Runnable mFrame = new Runnable() {
		@Override
		public void run() {
			onFrame();
		}
	};
	private Scene mScene;
	private boolean mRunning;
	private long mLastTick;

	public Engine(final EngineOptions pEngineOptions) {
		mEngineOptions = pEngineOptions;
	}

	public Camera getCamera() { return mEngineOptions.getCamera(); }

	public SoundManager getSoundManager() { return mSoundManager; }

	public void setScene(final Scene pScene) { mScene = pScene; }

	public void start() {
		if (!mRunning) {
			mRunning = true;
			mLastTick = SystemClock.elapsedRealtimeNanos();
			mHandler.postDelayed(mFrame, FRAME_MILLISECONDS);
		}
	}

	public void stop() {
		mRunning = false;
		mHandler.removeCallbacks(mFrame);
	}

	private void onFrame() {
		final long now = SystemClock.elapsedRealtimeNanos();
		final long elapsed = now - mLastTick;
		mLastTick = now;
		try {
			onUpdate(elapsed);
		} catch (final InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		if (mRunning) {
			mHandler.postDelayed(mFrame, FRAME_MILLISECONDS);
		}
	}

	/**
	 * Only the scene is updated; AndEngine's onUpdate also runs the engine's update handlers and
	 * the camera.
	 */
	public void onUpdate(final long pNanosecondsElapsed) throws InterruptedException {
		if (mScene != null) {
			mScene.onUpdate(pNanosecondsElapsed / 1e9f);
		}
	}

	@Override
	public boolean onTouch(final View pView, final MotionEvent pEvent) {
		if (mScene != null) {
			final Camera camera = getCamera();
			mScene.onSceneTouchEvent(new TouchEvent(
					camera.getXMin() + pEvent.getX() * camera.getWidth() / pView.getWidth(),
					camera.getYMin() + pEvent.getY() * camera.getHeight() / pView.getHeight(),
					pEvent.getActionMasked()));
		}
		return true;
	}
}
