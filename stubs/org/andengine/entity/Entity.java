/*
 * Stand-in for AndEngine's Entity (the engine is not on any registry). Nothing is drawn; position,
 * visibility, colour, alpha and the per-frame update of the children are kept as the engine keeps
 * them.
 */
package org.andengine.entity;

import java.util.ArrayList;

public class Entity {
	protected float mX;
	protected float mY;
	private boolean mVisible = true;
	private boolean mIgnoreUpdate;
	private float mRed = 1, mGreen = 1, mBlue = 1, mAlpha = 1;
	private final ArrayList<Entity> mChildren = new ArrayList<>();

	public Entity(final float pX, final float pY) {
		mX = pX;
		mY = pY;
	}

	public float getX() { return mX; }

	public float getY() { return mY; }

	public void setPosition(final float pX, final float pY) {
		mX = pX;
		mY = pY;
	}

	public boolean isVisible() { return mVisible; }

	public void setVisible(final boolean pVisible) { mVisible = pVisible; }

	public void setIgnoreUpdate(final boolean pIgnoreUpdate) { mIgnoreUpdate = pIgnoreUpdate; }

	public float getRed() { return mRed; }

	public float getGreen() { return mGreen; }

	public float getBlue() { return mBlue; }

	public void setColor(final float pRed, final float pGreen, final float pBlue) {
		mRed = pRed;
		mGreen = pGreen;
		mBlue = pBlue;
	}

	public float getAlpha() { return mAlpha; }

	public void setAlpha(final float pAlpha) { mAlpha = pAlpha; }

	/** Scale only changes drawing, and nothing is drawn. */
	public void setScale(final float pScale) {
	}

	public void attachChild(final Entity pEntity) { mChildren.add(pEntity); }

	public int getChildCount() { return mChildren.size(); }

	public Entity getChildByIndex(final int pIndex) { return mChildren.get(pIndex); }

	/** One frame: nothing happens while update is ignored. */
	public final void onUpdate(final float pSecondsElapsed) {
		if (!mIgnoreUpdate) {
			onManagedUpdate(pSecondsElapsed);
		}
	}

	protected void onManagedUpdate(final float pSecondsElapsed) {
		for (int i = 0; i < mChildren.size(); i++) {
			mChildren.get(i).onUpdate(pSecondsElapsed);
		}
	}
}
