/* Stand-in for AndEngine's TiledTextureRegion: an asset image cut into equal tiles. */
package org.andengine.opengl.texture.region;

/**
 * Unlike AndEngine's, keeps no texture or current tile; toString is the asset path.
 */
public class TiledTextureRegion implements ITiledTextureRegion {
	private final String mAssetPath;
	private final float mTileWidth;
	private final float mTileHeight;
	private final int mTileCount;

	public TiledTextureRegion(final String pAssetPath, final float pTileWidth, final float pTileHeight, final int pTileCount) {
		mAssetPath = pAssetPath;
		mTileWidth = pTileWidth;
		mTileHeight = pTileHeight;
		mTileCount = pTileCount;
	}

	@Override
	public float getWidth() { return mTileWidth; }

	@Override
	public float getHeight() { return mTileHeight; }

	@Override
	public int getTileCount() { return mTileCount; }

	@Override
	public String toString() { return mAssetPath; }
}
