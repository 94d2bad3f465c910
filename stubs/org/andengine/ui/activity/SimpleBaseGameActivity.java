/*
 * Stand-in for AndEngine's SimpleBaseGameActivity. onCreate makes the engine and the content view,
 * loads the resources and sets the scene; onResume and onPause resume and pause the game, which
 * starts and stops the engine's frame loop.
 */
package org.andengine.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.andengine.engine.Engine;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.opengl.view.RenderSurfaceView;

/**
 * Calls onCreateResources and onCreateScene straight from onCreate, so the scene is set before
 * onResume starts the engine; AndEngine's activity calls them only once its GL surface has been
 * created.
 */
public abstract class SimpleBaseGameActivity extends Activity {
	protected Engine mEngine;
	protected RenderSurfaceView mRenderSurfaceView;
	private final TextureManager mTextureManager = new TextureManager();
	private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();

	public abstract EngineOptions onCreateEngineOptions();

	protected abstract void onCreateResources();

	protected abstract Scene onCreateScene();

	@Override
	protected void onCreate(final Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		mEngine = onCreateEngine(onCreateEngineOptions());
		onSetContentView();
		onCreateResources();
		mEngine.setScene(onCreateScene());
	}

	public Engine onCreateEngine(final EngineOptions pEngineOptions) {
		return new Engine(pEngineOptions);
	}

	protected void onSetContentView() {
		mRenderSurfaceView = new RenderSurfaceView(this);
		mRenderSurfaceView.setRenderer(mEngine, this);
		setContentView(mRenderSurfaceView, createSurfaceViewLayoutParams());
	}

	protected static FrameLayout.LayoutParams createSurfaceViewLayoutParams() {
		final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		layoutParams.gravity = Gravity.CENTER;
		return layoutParams;
	}

	@Override
	protected void onResume() {
		super.onResume();
		onResumeGame();
	}

	@Override
	protected void onPause() {
		super.onPause();
		onPauseGame();
	}

	public void onResumeGame() {
		mEngine.start();
	}

	public void onPauseGame() {
		mEngine.stop();
	}

	public Engine getEngine() { return mEngine; }

	public TextureManager getTextureManager() { return mTextureManager; }

	public VertexBufferObjectManager getVertexBufferObjectManager() { return mVertexBufferObjectManager; }
}
