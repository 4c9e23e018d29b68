// Stand-in for the Baidu AppX interstitial, no ad service: loadAd() loads it at once, and showAd()
// logs, then reports it shown and hidden, as no one is there to close it.
package com.baidu.appx;

import android.app.Activity;
import android.util.Log;

public class BDInterstitialAd {
	public interface InterstitialAdListener {
		void onAdvertisementViewWillStartNewIntent();
		void onAdvertisementViewDidShow();
		void onAdvertisementViewDidHide();
		void onAdvertisementViewDidClick();
		void onAdvertisementDataDidLoadSuccess();
		void onAdvertisementDataDidLoadFailure();
	}

	private InterstitialAdListener listener = null;
	private boolean loaded = false;

	public BDInterstitialAd(Activity activity, String apiKey, String adId) {
	}

	public void setAdListener(InterstitialAdListener listener) {
		this.listener = listener;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void loadAd() {
		loaded = true;
		listener.onAdvertisementDataDidLoadSuccess();
	}

	public void showAd() {
		Log.i("AdStub", "BDInterstitialAd shows");
		loaded = false;
		listener.onAdvertisementViewDidShow();
		listener.onAdvertisementViewDidHide();
	}
}
