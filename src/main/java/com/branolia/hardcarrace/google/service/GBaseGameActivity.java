package com.branolia.hardcarrace.google.service;

import com.branolia.hardcarrace.MyEngine;

import org.andengine.engine.Engine;
import org.andengine.engine.options.EngineOptions;
import org.andengine.ui.activity.SimpleBaseGameActivity;

/**
 * The engine's game activity with a GameHelper for the Google Play games sign-in. The game runs on
 * MyEngine.
 */
public abstract class GBaseGameActivity extends SimpleBaseGameActivity {
	private GameHelper mHelper;

	public GameHelper getGameHelper() {
		if (mHelper == null) {
			mHelper = new GameHelper(this);
		}
		return mHelper;
	}

	@Override
	public Engine onCreateEngine(final EngineOptions pEngineOptions) {
		return new MyEngine(pEngineOptions);
	}
}
