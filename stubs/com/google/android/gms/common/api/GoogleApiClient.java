/* Stand-in for Google Play services' GoogleApiClient, a sign-in stand-in: connect() signs in at once. */
package com.google.android.gms.common.api;

import android.content.Context;

public class GoogleApiClient {
	private boolean mConnected;

	private GoogleApiClient() {
	}

	public void connect() {
		mConnected = true;
	}

	public boolean isConnected() {
		return mConnected;
	}

	public static final class Builder {
		public Builder(final Context pContext) {
		}

		public GoogleApiClient build() {
			return new GoogleApiClient();
		}
	}
}
