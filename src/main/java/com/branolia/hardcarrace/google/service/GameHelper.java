package com.branolia.hardcarrace.google.service;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Signs the player in to Google Play games through a GoogleApiClient.
 */
public class GameHelper {
	private Activity mActivity;
	private final GoogleApiClient mGoogleApiClient;

	public GameHelper(final Activity pActivity) {
		mActivity = pActivity;
		mGoogleApiClient = new GoogleApiClient.Builder(pActivity).build();
	}

	public GoogleApiClient getApiClient() {
		return mGoogleApiClient;
	}

	public boolean isSignedIn() {
		return mGoogleApiClient.isConnected();
	}

	/** Starts the sign-in for the given activity. */
	public void onStart(final Activity pActivity) {
		mActivity = pActivity;
		mGoogleApiClient.connect();
	}

	/** Shows a plain dialog with the text and an OK button. */
	public Dialog makeSimpleDialog(final String pText) {
		final Dialog dialog = new AlertDialog.Builder(mActivity).setMessage(pText).setNeutralButton(android.R.string.ok, null).create();
		dialog.show();
		return dialog;
	}
}
