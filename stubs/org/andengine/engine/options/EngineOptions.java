/*
 * Stand-in for AndEngine's EngineOptions. Full screen and orientation come from the manifest here,
 * and the surface fills the window, so only the camera and the audio options are kept.
 */
package org.andengine.engine.options;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;

public class EngineOptions {
	private final Camera mCamera;
	private final AudioOptions mAudioOptions = new AudioOptions();

	public EngineOptions(final boolean pFullscreen, final ScreenOrientation pScreenOrientation, final RatioResolutionPolicy pResolutionPolicy, final Camera pCamera) {
		mCamera = pCamera;
	}

	public Camera getCamera() { return mCamera; }

	public AudioOptions getAudioOptions() { return mAudioOptions; }
}
