/* Stand-in for AndEngine's Background: the colour behind the scene, which nothing draws here. */
package org.andengine.entity.scene.background;

public class Background {
	public Background(final float pRed, final float pGreen, final float pBlue) {
	}
}
