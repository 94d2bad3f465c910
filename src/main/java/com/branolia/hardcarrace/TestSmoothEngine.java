/*
 * Engine that ignores the elapsed time it is handed and feeds the base engine a smoothed step
 * instead, measured with System.nanoTime between calls and pulled toward a nominal 17.5 ms frame.
 */
package com.branolia.hardcarrace;

import org.andengine.engine.Engine;
import org.andengine.engine.options.EngineOptions;

public class TestSmoothEngine extends Engine {
	private static final long DEFAULT_DELTA_NANOSECONDS = 17500000L;
	private static final long DEFAULT_SMOOTHING_PERIOD = 100L;
	private static final float DEFAULT_SMOOTH_FACTOR = 0.5f;

	private final long deltaNanoSeconds;
	private final long smoothingPeriod;
	private final float smoothFactor;
	private long now, lastTick, movAverageDeltaTime, realTimeElapsed, smoothNanosecondsElapsed;

	public TestSmoothEngine(EngineOptions pEngineOptions) {
		this(pEngineOptions, DEFAULT_DELTA_NANOSECONDS);
	}
	
	public TestSmoothEngine(EngineOptions pEngineOptions, long pDeltaNanoSeconds) {
		this(pEngineOptions, pDeltaNanoSeconds, DEFAULT_SMOOTHING_PERIOD, DEFAULT_SMOOTH_FACTOR);
	}
	
	public TestSmoothEngine(EngineOptions pEngineOptions, long pDeltaNanoSeconds, long pSmoothingPeriod, float pSmoothFactor) {
		super(pEngineOptions);
		deltaNanoSeconds = pDeltaNanoSeconds;
		smoothingPeriod = pSmoothingPeriod;
		smoothFactor = pSmoothFactor;
	}

	@Override
	public void onUpdate(long pNanosecondsElapsed) throws InterruptedException {
		now = System.nanoTime();

		// The first call has no previous tick, so it uses the nominal delta.
		if (lastTick > 0) {
			realTimeElapsed = now - lastTick;
		} else { // We can't estimate time for first event.
			realTimeElapsed = deltaNanoSeconds;
		}
		// One measured sample is blended with smoothingPeriod-1 nominal ones, then smoothFactor of
		// the remaining deviation is kept; e.g. a 27.5 ms frame gives (27.5 + 17.5*99)/100 = 17.6
		// ms, then 17.5 + 0.1*0.5 = 17.55 ms is passed on.
		movAverageDeltaTime = (realTimeElapsed + (deltaNanoSeconds * (smoothingPeriod - 1))) / smoothingPeriod;
		lastTick = now;

		smoothNanosecondsElapsed = (long) (deltaNanoSeconds + (movAverageDeltaTime - deltaNanoSeconds) * smoothFactor);
		super.onUpdate(smoothNanosecondsElapsed);
	}
	
	/**
	 * Returns the step handed to the base engine on the latest update.
	 */
	public long getSmoothNanosecondsElapsed() {
		return smoothNanosecondsElapsed;
	}
	
}
