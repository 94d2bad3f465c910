/* Stand-in for AndEngine's TiledSprite: shows one tile of its region at a time. */
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class TiledSprite extends Sprite {
	private int mCurrentTileIndex;

	public TiledSprite(final float pX, final float pY, final ITiledTextureRegion pTiledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	public int getTileCount() { return ((ITiledTextureRegion) getTextureRegion()).getTileCount(); }

	public int getCurrentTileIndex() { return mCurrentTileIndex; }

	public void setCurrentTileIndex(final int pCurrentTileIndex) { mCurrentTileIndex = pCurrentTileIndex; }
}
