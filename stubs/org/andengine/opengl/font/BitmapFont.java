/*
 * Stand-in for AndEngine's BitmapFont: reads the letters' metrics from a BMFont text file in the
 * assets. Nothing is drawn, so no page texture is made.
 */
package org.andengine.opengl.font;

import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;

import org.andengine.opengl.texture.TextureManager;

public class BitmapFont {
	/** Per letter: x offset, width, x advance. */
	private final HashMap<Character, int[]> mLetters = new HashMap<>();
	private int mLineHeight;

	public BitmapFont(final TextureManager pTextureManager, final AssetManager pAssetManager, final String pAssetPath) {
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(pAssetManager.open(pAssetPath)))) {
			for (String line = reader.readLine(); line != null; line = reader.readLine()) {
				final HashMap<String, String> values = new HashMap<>();
				for (final String pair : line.trim().split("\\s+")) {
					final int equals = pair.indexOf('=');
					if (equals > 0) {
						values.put(pair.substring(0, equals), pair.substring(equals + 1));
					}
				}
				if (line.startsWith("common ")) {
					mLineHeight = Integer.parseInt(values.get("lineHeight"));
				} else if (line.startsWith("char ")) {
					mLetters.put((char) Integer.parseInt(values.get("id")), new int[] {
							Integer.parseInt(values.get("xoffset")), Integer.parseInt(values.get("width")), Integer.parseInt(values.get("xadvance")) });
				}
			}
		} catch (final IOException e) {
			throw new IllegalArgumentException("Failed loading BitmapFont: " + pAssetPath, e);
		}
	}

	public void load() {
	}

	public int getLineHeight() { return mLineHeight; }

	/** Advances of all letters but the last, which counts to its right edge. */
	public float measureText(final CharSequence pText) {
		float width = 0;
		for (int i = 0; i < pText.length(); i++) {
			final int[] letter = mLetters.get(pText.charAt(i));
			width += (i == pText.length() - 1) ? letter[0] + letter[1] : letter[2];
		}
		return width;
	}
}
