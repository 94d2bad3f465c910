/*
 * Stand-in for AndEngine's Scene: its update handlers run each frame before its children, and a
 * touch goes to the first registered touch area that contains it.
 */
package org.andengine.entity.scene;

import java.util.ArrayList;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.Entity;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.shape.RectangularShape;
import org.andengine.input.touch.TouchEvent;

public class Scene extends Entity {
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<>();
	private final ArrayList<RectangularShape> mTouchAreas = new ArrayList<>();

	public Scene() {
		super(0, 0);
	}

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		mUpdateHandlers.add(pUpdateHandler);
	}

	public void registerTouchArea(final RectangularShape pTouchArea) {
		mTouchAreas.add(pTouchArea);
	}

	public void unregisterTouchArea(final RectangularShape pTouchArea) {
		mTouchAreas.remove(pTouchArea);
	}

	/** Nothing is drawn, so the background is not kept. */
	public void setBackground(final Background pBackground) {
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		for (int i = 0; i < mUpdateHandlers.size(); i++) {
			mUpdateHandlers.get(i).onUpdate(pSecondsElapsed);
		}
		super.onManagedUpdate(pSecondsElapsed);
	}

	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		final float x = pSceneTouchEvent.getX();
		final float y = pSceneTouchEvent.getY();
		final int count = mTouchAreas.size();
		for (int i = 0; i < count; i++) {
			final RectangularShape area = mTouchAreas.get(i);
			if (area.contains(x, y) && area.onAreaTouched(pSceneTouchEvent, x - area.getX(), y - area.getY())) {
				return true;
			}
		}
		return false;
	}
}
