/*
 * Stand-in for Google Mobile Ads' AdView: a plain view of a banner's height (50 dp); no ad is
 * fetched, a load just reports itself done.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
	private AdListener mAdListener;

	public AdView(final Context pContext) {
		super(pContext);
	}

	@Override
	protected void onMeasure(final int pWidthMeasureSpec, final int pHeightMeasureSpec) {
		setMeasuredDimension(MeasureSpec.getSize(pWidthMeasureSpec), (int) (50 * getResources().getDisplayMetrics().density));
	}

	public void setAdUnitId(final String pAdUnitId) {
	}

	public void setAdSize(final AdSize pAdSize) {
	}

	public void setAdListener(final AdListener pAdListener) {
		mAdListener = pAdListener;
	}

	public void loadAd(final AdRequest pAdRequest) {
		post(new Runnable() {
			@Override
			public void run() {
				if (mAdListener != null) {
					mAdListener.onAdLoaded();
				}
			}
		});
	}

	public void pause() {
	}

	public void resume() {
	}

	public void destroy() {
	}
}
