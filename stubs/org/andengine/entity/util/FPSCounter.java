/* Stand-in for AndEngine's FPSCounter: the game only declares a field of this type. */
package org.andengine.entity.util;

public class FPSCounter {
}
