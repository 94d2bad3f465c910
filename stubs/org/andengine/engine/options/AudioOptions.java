/* Stand-in for AndEngine's AudioOptions: the stand-in engine always has its SoundManager. */
package org.andengine.engine.options;

public class AudioOptions {
	public AudioOptions setNeedsSound(final boolean pNeedsSound) {
		return this;
	}

	public AudioOptions setNeedsMusic(final boolean pNeedsMusic) {
		return this;
	}
}
