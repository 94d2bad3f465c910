/* Stand-in for AndEngine's SoundManager: holds the Android SoundPool that plays the sounds. */
package org.andengine.audio.sound;

import android.media.SoundPool;

public class SoundManager {
	private static final int SOUND_STREAM_MAX = 5;

	private final SoundPool mSoundPool = new SoundPool.Builder().setMaxStreams(SOUND_STREAM_MAX).build();

	public SoundPool getSoundPool() { return mSoundPool; }
}
