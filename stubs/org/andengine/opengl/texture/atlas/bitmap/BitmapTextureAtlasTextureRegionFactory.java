/* Stand-in for AndEngine's BitmapTextureAtlasTextureRegionFactory: regions sized from the asset images. */
package org.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.util.debug.Debug;

/**
 * Reads only the asset image's size and ignores the atlas, which AndEngine's factory packs the
 * image into; createFromAsset returns a one-tile tiled region.
 */
public class BitmapTextureAtlasTextureRegionFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static ITextureRegion createFromAsset(final BuildableBitmapTextureAtlas pBitmapTextureAtlas, final Context pContext, final String pAssetPath) {
		return createTiledFromAsset(pBitmapTextureAtlas, pContext, pAssetPath, 1, 1);
	}

	public static TiledTextureRegion createTiledFromAsset(final BuildableBitmapTextureAtlas pBitmapTextureAtlas, final Context pContext, final String pAssetPath, final int pTileColumns, final int pTileRows) {
		final String path = sAssetBasePath + pAssetPath;
		final BitmapFactory.Options bounds = new BitmapFactory.Options();
		bounds.inJustDecodeBounds = true;
		try (InputStream in = pContext.getAssets().open(path)) {
			BitmapFactory.decodeStream(in, null, bounds);
		} catch (final IOException e) {
			Debug.e(e);
		}
		return new TiledTextureRegion(path, bounds.outWidth / pTileColumns, bounds.outHeight / pTileRows, pTileColumns * pTileRows);
	}
}
