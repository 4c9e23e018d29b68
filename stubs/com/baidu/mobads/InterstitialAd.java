// Stand-in for the Baidu mobads interstitial, no ad service: loadAd() makes it ready at once, and
// showAd() logs, then reports it shown and dismissed, as no one is there to close it.
package com.baidu.mobads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class InterstitialAd {
	private InterstitialAdListener listener = null;
	private boolean ready = false;

	public InterstitialAd(Context context) {
	}

	public void setListener(InterstitialAdListener listener) {
		this.listener = listener;
	}

	public boolean isAdReady() {
		return ready;
	}

	public void loadAd() {
		ready = true;
		listener.onAdReady();
	}

	public void showAd(Activity activity) {
		Log.i("AdStub", "InterstitialAd shows");
		ready = false;
		listener.onAdPresent();
		listener.onAdDismissed();
	}
}
