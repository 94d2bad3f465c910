/* Stand-in for AndEngine's Background: the colour behind the scene, kept, not drawn. */
package org.andengine.entity.scene.background;

public class Background {
	private final float mRed, mGreen, mBlue;

	public Background(final float pRed, final float pGreen, final float pBlue) {
		mRed = pRed;
		mGreen = pGreen;
		mBlue = pBlue;
	}
}
