package com.branolia.hardcarrace;

import android.content.res.AssetFileDescriptor;
import android.media.SoundPool;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSoundPool;

/**
 * Robolectric records plays only of sounds loaded from a path: a sound loaded from an asset is
 * recorded under a path named by its place in the apk, so a test can tell the sounds apart.
 */
@Implements(SoundPool.class)
public class ShadowAssetSoundPool extends ShadowSoundPool {
	static String pathOf(AssetFileDescriptor pDescriptor) {
		return "apk@" + pDescriptor.getStartOffset();
	}

	@Implementation
	protected int load(AssetFileDescriptor pDescriptor, int pPriority) {
		return load(pathOf(pDescriptor), pPriority);
	}
}
