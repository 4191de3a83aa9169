/*
 * Entry activity: starts loading the static interstitial that DrumScreen later checks, then hands
 * over to DrumScreen and finishes itself. trackEvent records each event as an info log under TAG,
 * which the tests read back.
 */
package com.ixterix.electrodrum;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class MainActivity extends Activity {

	static final String TAG = "Events";

	static InterstitialAd interstitialAd;

	static void trackEvent(String category, String action) {
		Log.i(TAG, category + ": " + action);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		interstitialAd = new InterstitialAd(this);
		interstitialAd.loadAd(new AdRequest.Builder().build());

		startActivity(new Intent(this, DrumScreen.class));
		finish();
	}
}
