/*
 * Stand-in for AndEngine's RectangularShape: a size, hit-testing for touch areas and collision as
 * the overlap of two axis-aligned rectangles.
 */
package org.andengine.entity.shape;

import org.andengine.entity.Entity;
import org.andengine.input.touch.TouchEvent;

public abstract class RectangularShape extends Entity {
	protected float mWidth;
	protected float mHeight;

	public RectangularShape(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY);
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public float getWidth() { return mWidth; }

	public float getHeight() { return mHeight; }

	public boolean contains(final float pX, final float pY) {
		return pX >= mX && pX <= mX + mWidth && pY >= mY && pY <= mY + mHeight;
	}

	public boolean collidesWith(final RectangularShape pOther) {
		return mX < pOther.mX + pOther.mWidth && pOther.mX < mX + mWidth
				&& mY < pOther.mY + pOther.mHeight && pOther.mY < mY + mHeight;
	}

	/** Called for a registered touch area that contains the touch; true ends the search. */
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		return false;
	}
}
