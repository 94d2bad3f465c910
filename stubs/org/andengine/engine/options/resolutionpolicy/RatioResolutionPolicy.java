/* Stand-in for AndEngine's RatioResolutionPolicy: the stand-in's surface fills the window. */
package org.andengine.engine.options.resolutionpolicy;

public class RatioResolutionPolicy {
	public RatioResolutionPolicy(final float pWidthRatio, final float pHeightRatio) {
	}
}
