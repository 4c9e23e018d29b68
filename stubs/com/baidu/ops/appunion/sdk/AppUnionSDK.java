// Stand-in for the Baidu AppUnion ad SDK: no ad service here; an interstitial is only logged.
package com.baidu.ops.appunion.sdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class AppUnionSDK {
	private static AppUnionSDK instance = null;

	public static AppUnionSDK getInstance(Context context) {
		if (instance == null)
			instance = new AppUnionSDK();
		return instance;
	}

	public void initSdk() {
	}

	public void showInterstitialAd(Activity activity) {
		Log.i("AdStub", "AppUnionSDK shows an interstitial");
	}
}
