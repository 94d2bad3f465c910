/* Stand-in for AndEngine's BlackPawnTextureAtlasBuilder: the stand-in atlas packs nothing. */
package org.andengine.opengl.texture.atlas.buildable.builder;

public class BlackPawnTextureAtlasBuilder<T, A> implements ITextureAtlasBuilder {
	public BlackPawnTextureAtlasBuilder(final int pTextureAtlasBorderSpacing, final int pTextureAtlasSourceSpacing, final int pTextureAtlasSourcePadding) {
	}
}
