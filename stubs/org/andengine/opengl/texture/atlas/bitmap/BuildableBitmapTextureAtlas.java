/* Stand-in for AndEngine's BuildableBitmapTextureAtlas: nothing is drawn, so nothing is packed or uploaded. */
package org.andengine.opengl.texture.atlas.bitmap;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;

public class BuildableBitmapTextureAtlas {
	public BuildableBitmapTextureAtlas(final TextureManager pTextureManager, final int pWidth, final int pHeight, final TextureOptions pTextureOptions) {
	}

	public void build(final ITextureAtlasBuilder pTextureAtlasBuilder) throws ITextureAtlasBuilder.TextureAtlasBuilderException {
	}

	public void load() {
	}
}
