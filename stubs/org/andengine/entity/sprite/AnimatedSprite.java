/* Stand-in for AndEngine's AnimatedSprite: steps through its tiles as frame time passes. */
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class AnimatedSprite extends TiledSprite {
	private boolean mAnimationRunning;
	private boolean mLoop;
	private long mFrameDuration;
	private float mAnimationProgress;

	public AnimatedSprite(final float pX, final float pY, final ITiledTextureRegion pTiledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	/** Each tile shows for pFrameDurationEach milliseconds. */
	public void animate(final long pFrameDurationEach, final boolean pLoop) {
		mFrameDuration = pFrameDurationEach;
		mLoop = pLoop;
		mAnimationProgress = 0;
		mAnimationRunning = true;
	}

	public void stopAnimation() { mAnimationRunning = false; }

	public boolean isAnimationRunning() { return mAnimationRunning; }

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		if (mAnimationRunning) {
			mAnimationProgress += pSecondsElapsed * 1000;
			int frame = (int) (mAnimationProgress / mFrameDuration);
			if (!mLoop && frame >= getTileCount() - 1) {
				frame = getTileCount() - 1;
				mAnimationRunning = false;
			}
			setCurrentTileIndex(frame % getTileCount());
		}
	}
}
