// Stand-in for the Baidu AppX banner: a plain view, no ad service.
package com.baidu.appx;

import android.app.Activity;
import android.view.View;

public class BDBannerAd extends View {
	public interface BannerAdListener {
		void onAdvertisementViewWillStartNewIntent();
		void onAdvertisementViewDidShow();
		void onAdvertisementViewDidClick();
		void onAdvertisementDataDidLoadSuccess();
		void onAdvertisementDataDidLoadFailure();
	}

	public BDBannerAd(Activity activity, String apiKey, String adId) {
		super(activity);
	}

	public void setAdSize(int size) {
	}

	public void setAdListener(BannerAdListener listener) {
	}
}
