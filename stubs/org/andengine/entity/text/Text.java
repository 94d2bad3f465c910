/* Stand-in for AndEngine's Text: sized from the font's metrics, not drawn; holds at most its characters maximum. */
package org.andengine.entity.text;

import org.andengine.entity.shape.RectangularShape;
import org.andengine.opengl.font.BitmapFont;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Height is always one line height here, whereas AndEngine's Text splits its text at newlines into
 * several lines.
 */
public class Text extends RectangularShape {
	private final BitmapFont mFont;
	private final int mCharactersMaximum;
	private CharSequence mText;

	public Text(final float pX, final float pY, final BitmapFont pFont, final CharSequence pText, final int pCharactersMaximum, final TextOptions pTextOptions, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, 0, 0);
		mFont = pFont;
		mCharactersMaximum = pCharactersMaximum;
		setText(pText);
	}

	public CharSequence getText() { return mText; }

	public void setText(final CharSequence pText) {
		if (pText.length() > mCharactersMaximum) {
			throw new IllegalStateException("Characters: maximum: " + mCharactersMaximum + " required: " + pText.length());
		}
		mText = pText;
		mWidth = mFont.measureText(pText);
		mHeight = mFont.getLineHeight();
	}
}
