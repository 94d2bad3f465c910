/*
 * A thin subclass of AndEngine's Engine, built from the given EngineOptions. Its per-frame update
 * passes the elapsed nanoseconds straight to the base engine.
 */
package com.branolia.hardcarrace;

import org.andengine.engine.Engine;
import org.andengine.engine.options.EngineOptions;

public class MyEngine extends Engine
{
	public MyEngine(final EngineOptions pEngineOptions) { super(pEngineOptions); }
	long[] pSecondsElapsedAvg=new long[100];
	int pSecondsElapsedC=0;
	long pSecondsElapsed=0;
	float pSecondsElapsed1=0;
	long tm=System.nanoTime();

	/**
	 * AndEngine passes elapsed nanoseconds here; forwarded unchanged.
	 */
	@Override
	public void onUpdate(long pNanosecondsElapsed) throws InterruptedException 
	{
		super.onUpdate(pNanosecondsElapsed);	
	}		
}
