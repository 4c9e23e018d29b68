// Stand-in for the Baidu mobads interstitial listener.
package com.baidu.mobads;

public interface InterstitialAdListener {
	void onAdReady();
	void onAdPresent();
	void onAdFailed(String reason);
	void onAdDismissed();
	void onAdClick(InterstitialAd ad);
}
