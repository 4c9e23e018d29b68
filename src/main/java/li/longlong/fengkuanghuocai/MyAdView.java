/*
 * Builds ad banners and interstitials over the current activity, choosing ad networks from Umeng
 * online configuration parameters. The constructor initialises the app union SDK, asks Umeng for
 * fresh parameters, builds the banners and starts a repeating Handler timer. Each banner sits in
 * its own invisible RelativeLayout overlay. The timer shows these overlays one at a time, every 20
 * seconds, or calls AddBanner again every 5 seconds while none exist. Interstitial types are
 * stored in lsChaPingString, and ShowChaPing steps through them in turn.
 */
package li.longlong.fengkuanghuocai;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.baidu.appx.BDBannerAd;
import com.baidu.appx.BDInterstitialAd;
import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;
import com.baidu.mobads.InterstitialAd;
import com.baidu.mobads.InterstitialAdListener;
import com.baidu.ops.appunion.sdk.AppUnionSDK;
import com.baidu.ops.appunion.sdk.banner.BaiduBanner;
import com.baidu.ops.appunion.sdk.banner.BannerType;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.onlineconfig.UmengOnlineConfigureListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MyAdView {
	private static MyAdView instance = null;
	/**
	 * Lazily builds the single instance on the first call. The Handler field is created with the
	 * calling thread's Looper, so the first call must come from a thread that has one.
	 */
	public static MyAdView getInstance() {
		if (instance == null)
			instance = new MyAdView();
		return instance;
	}
	
	/**
	 * Called when the activity is destroyed: stops the timer and drops the instance that holds it,
	 * so that the next getInstance stacks the layers over the new activity.
	 */
	public static void release(Activity activity) {
		// The identity check means a release from an older activity cannot tear down an instance
		// that was built for a newer activity.
		if (instance != null && instance.MyActivity == activity) {
			instance.handlerTime.removeCallbacks(instance.runnable);
			instance = null;
		}
	}
	
	private MyAdView() {
		// Both lists must exist before AddBanner runs, because its guard reads their sizes.
		lsLayer = new ArrayList<RelativeLayout>();
		lsChaPingString = new ArrayList<String>();
		
		// The cast throws ClassCastException if the stored context is not an Activity.
		MyActivity = (Activity) FengKuangHuoCai.getContext();
		AppUnionSDK sdk = AppUnionSDK.getInstance(MyActivity);
		sdk.initSdk();
		com.umeng.analytics.MobclickAgent.updateOnlineConfig(MyActivity);
		
		MobclickAgent.setOnlineConfigureListener(new UmengOnlineConfigureListener() {

		      @Override
		      public void onDataReceived(JSONObject data) {


		      }
		});
		
		// If no banner type is available yet, AddBanner leaves lsLayer empty, and the short delay
		// below makes the timer call it again soon.
		AddBanner();
		if (lsLayer.size() == 0)
			DELYED = 5000;
		else
			DELYED = 20000;
		
		handlerTime.postDelayed(runnable, DELYED);
	}
	
	private void AddBanner() {
		// Builds at most once: after any banner layer or interstitial entry exists, later timer
		// calls return here immediately.
		if (lsLayer.size() > 0 || lsChaPingString.size() > 0) {
			return;
		}
		
		String strAd = com.umeng.analytics.MobclickAgent.getConfigParams(MyActivity, "AdBannerType");
		String strAdChaPing = com.umeng.analytics.MobclickAgent.getConfigParams(MyActivity, "AdChaPingType");
		String strVersion = com.umeng.analytics.MobclickAgent.getConfigParams(MyActivity, "TestVersion");
		
		Log.e("Touch", "Version0:" + strVersion + "  Version1:" + getVersion());
		// Switches to the Test* keys when TestVersion contains this app's versionName. For
		// example, TestVersion "1.0|1.1" and versionName "1.1" select TestAdBannerType and
		// TestAdChaPingType.
		if (strVersion.trim().contains(getVersion().trim())) {
			Log.e("Touch", "Version11111:" + strVersion + "  Version1:" + getVersion());
			strAd = com.umeng.analytics.MobclickAgent.getConfigParams(MyActivity, "TestAdBannerType");
			strAdChaPing = com.umeng.analytics.MobclickAgent.getConfigParams(MyActivity, "TestAdChaPingType");
		}
		
		// Returning here also skips the interstitial parsing below, so interstitials are only set
		// up when a banner type is configured.
		if (strAd.length() == 0)
			return;
		
		// Splits on a literal pipe and tests each segment with contains. For "1|3", the BaiTong
		// layer is added first and then the AppX layer, which fixes the rotation order; a segment
		// "12" adds two layers.
		String[] strAdB = strAd.split("\\|");
		for (int n = 0; n < strAdB.length; n++) {
			String strValue = strAdB[n];
			if (strValue.contains("1"))
				AddBaiTongBanner();
			if (strValue.contains("2"))
				AddBaiDuBanner();
			if (strValue.contains("3"))
				AddAppXBanner();
		}

		// Only the first layer ends up visible, which gives the timer's rotation its starting
		// point.
		for (int n = 0; n < lsLayer.size(); n++) {
			RelativeLayout layout = lsLayer.get(0);
			layout.setVisibility(View.VISIBLE);
		}
		
		// A segment is appended once for each digit it contains, and nIndexSize is raised each
		// time, so the two stay equal. For "2|1" the list becomes ["2","1"]. Types 2 and 3 create
		// and preload their interstitial now; type 1 is shown on demand.
		String[] strAdC = strAdChaPing.split("\\|");
		for (int n = 0; n < strAdC.length; n++) {
			String strValue = strAdC[n];
			if (strValue.contains("1")) {
				nIndexSize++;
				lsChaPingString.add(strValue);
			}
			if (strValue.contains("2")) {
				nIndexSize++;
				lsChaPingString.add(strValue);
				AddBaiDuInterstitial();
			}
			if (strValue.contains("3")) {
				nIndexSize++;
				lsChaPingString.add(strValue);
				AddAppXInterstitialAd();
			}
		}
		
	}
	
	private InterstitialAd baiDuChaPing = null;
	private BDInterstitialAd appxInterstitialAdView = null;
	private List<RelativeLayout> lsLayer = null;
	private List<String> lsChaPingString = null;
	/**
	 * Counts ShowChaPing calls that got past the size check; the remainder of this count by
	 * nIndexSize picks the entry.
	 */
	int nChaPingIndex = 0;
	int nIndexSize = 0;
//Ad
	private int DELYED = 5000;
	Activity MyActivity = null;
	Handler handlerTime = new Handler();
	// Rotates the banner layers, or retries loading banners while none exist
	Runnable runnable = new Runnable() {
		@Override
		public void run() {
			try {
				Log.e("Touch", "Layer Size:" + lsLayer.size());
				int nBannerIndex = -1;
				if (lsLayer.size() == 0)
					DELYED = 5000;
				else
					DELYED = 20000;
				
				// Rescheduling before the work keeps the loop alive even when the rest of this run
				// throws; the catch below swallows that exception.
				handlerTime.postDelayed(this, DELYED);
				if (lsLayer.size() != 0) {
					// Hides the visible layer and picks the next one, wrapping around. With 3
					// layers and layer 2 visible, nBannerIndex becomes 0. If no layer is visible,
					// the index stays -1 and nothing is shown.
					for (int n = 0; n < lsLayer.size(); n++) {
						RelativeLayout layer = lsLayer.get(n);
						if (layer.getVisibility() == View.VISIBLE) {
							layer.setVisibility(View.INVISIBLE);
							if (n == lsLayer.size() - 1) {
								nBannerIndex = 0;
							} else {
								nBannerIndex = n + 1;
							}
						}
					}
					if (nBannerIndex >= 0) {
						RelativeLayout layer1 = lsLayer.get(nBannerIndex);
						layer1.setVisibility(View.VISIBLE);
					}
				} else {
					AddBanner();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}	    	
	};
	
	/**
	 * Shows interstitials round-robin. With the list ["2","3"], successive calls use indices 0, 1,
	 * 0. The counter advances even when nothing was ready, so the next call moves on to the next
	 * entry.
	 */
	public void ShowChaPing() {
		if (nIndexSize < 1)
			return;
			
		int nIndex = nChaPingIndex % nIndexSize;
		String strCPValue = lsChaPingString.get(nIndex);
		Log.e("Touch", "ChaPingValue:" + strCPValue);
		if (strCPValue.contains("1"))
			AddBaiTongInterstitial();
		// Each else belongs to the inner if. When the ad is not ready, a load starts instead and
		// this call shows nothing for that type.
		if (strCPValue.contains("2") && baiDuChaPing != null)
			if (baiDuChaPing.isAdReady())
				baiDuChaPing.showAd(MyActivity);
			else baiDuChaPing.loadAd();
		if (strCPValue.contains("3") && appxInterstitialAdView != null)
			if (appxInterstitialAdView.isLoaded())
				appxInterstitialAdView.showAd();
			else appxInterstitialAdView.loadAd();
		nChaPingIndex++;
	}
	
	private RelativeLayout createLayout() {
		// Each overlay is added over the activity's existing content with full width and
		// wrap-content height. It starts invisible, so only the rotation or the initial pass in
		// AddBanner reveals it.
		RelativeLayout bannerLayout = new RelativeLayout(MyActivity);  
        RelativeLayout.LayoutParams parentLayputParams = new RelativeLayout.LayoutParams(  
                        android.view.ViewGroup.LayoutParams.MATCH_PARENT,  
                        android.view.ViewGroup.LayoutParams.WRAP_CONTENT  
        );  
        MyActivity.addContentView(bannerLayout, parentLayputParams);
        bannerLayout.setVisibility(View.INVISIBLE);
        return bannerLayout;
	}
	
//////////BaiTong	
	private void AddBaiTongBanner() {
		RelativeLayout baiTongLayout = createLayout();
		lsLayer.add(baiTongLayout);
		
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(               
                android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT);  
  
       layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
       layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);

       
		BaiduBanner baiTongBanner = new BaiduBanner(MyActivity);  
	        // 设置Banner图片类型
	        baiTongBanner.setBannerType(BannerType.IMAGE_ONLY);

	    baiTongLayout.addView(baiTongBanner, layoutParams);
	}	
	
	private void AddBaiTongInterstitial() {
		// Uses the AppUnionSDK that was initialised in the constructor, so no preloading happens
		// here.
		AppUnionSDK adSdk = AppUnionSDK.getInstance(MyActivity);
		adSdk.showInterstitialAd(MyActivity);
	}	
	
////BAiDu
	private void AddBaiDuBanner() {
		RelativeLayout baiDuLayout = createLayout();
		lsLayer.add(baiDuLayout);
		
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(               
                android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT);  
  
       layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
       layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);

       
		AdView baiDuBanner = new AdView(MyActivity);  
		baiDuBanner.setListener(new AdViewListener() {
			
			@Override
			public void onVideoStart() {}
			
			@Override
			public void onVideoFinish() {}
			
			@Override
			public void onVideoError() {}
			
			@Override
			public void onVideoClickReplay() {}
			
			@Override
			public void onVideoClickClose() {}
			
			@Override
			public void onVideoClickAd() {}
			
			@Override
			public void onAdSwitch() {}
			
			@Override
			public void onAdShow(JSONObject arg0) {}
			
			@Override
			public void onAdReady(AdView arg0) {}
			
			@Override
			public void onAdFailed(String arg0) {}
			
			@Override
			public void onAdClick(JSONObject arg0) {}
		});

	    baiDuLayout.addView(baiDuBanner, layoutParams);
	}
	
	private void AddBaiDuInterstitial() {
		baiDuChaPing = new InterstitialAd(MyActivity);
		baiDuChaPing.setListener(new InterstitialAdListener() {
			@Override
			public void onAdReady() {}
			
			@Override
			public void onAdPresent() {}
			
			@Override
			public void onAdFailed(String arg0) {}
			
			@Override
			public void onAdDismissed() {
				// Reloading on dismiss lets the next ShowChaPing call that lands on type 2 find an
				// ad ready.
				baiDuChaPing.loadAd();
			}
			
			@Override
			public void onAdClick(InterstitialAd arg0) {}
			});
		// Preloads the ad so that the first ShowChaPing for type 2 can usually show it at once.
		baiDuChaPing.loadAd();
	}	
	
	
//////AppX
	private void AddAppXBanner() {
		RelativeLayout appXLayout = createLayout();
		lsLayer.add(appXLayout);
		
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(               
                android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT);  
  
       layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
       layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);

       BDBannerAd bannerAdView = new BDBannerAd(MyActivity, "YOUR_APPX_API_KEY", "YOUR_APPX_BANNER_AD_ID");

	   bannerAdView.setAdSize(0);
       bannerAdView.setAdListener(new BDBannerAd.BannerAdListener() {
	   @Override
				public void onAdvertisementViewWillStartNewIntent() {}
				
			@Override
				public void onAdvertisementViewDidShow() {}
				
			@Override
				public void onAdvertisementViewDidClick() {}
				
			@Override
				public void onAdvertisementDataDidLoadSuccess() {}
				
			@Override
				public void onAdvertisementDataDidLoadFailure() {}
			});

	    appXLayout.addView(bannerAdView, layoutParams);
	}
	
	private void AddAppXInterstitialAd() {


		appxInterstitialAdView = new BDInterstitialAd(MyActivity, "YOUR_APPX_API_KEY", "YOUR_APPX_INTERSTITIAL_AD_ID");
		appxInterstitialAdView.setAdListener(new BDInterstitialAd.InterstitialAdListener(){
			@Override
			public void onAdvertisementViewWillStartNewIntent() {
				
			}
	
			@Override
			public void onAdvertisementViewDidShow() {
	
			}
	
			@Override
			public void onAdvertisementViewDidHide() {
	
			}
	
			@Override
				public void onAdvertisementViewDidClick() {
	
			}
	
			@Override
				public void onAdvertisementDataDidLoadSuccess() {
	
			}
	
			@Override
				public void onAdvertisementDataDidLoadFailure() {
	
			}
		});
		// Preloads the ad for the same reason; ShowChaPing calls loadAd again when it finds
		// nothing loaded.
		appxInterstitialAdView.loadAd();
	}
	
///GDT	
	private void AddGDTBanner() {

	}
	
	private void AddGDTInterstitial() {

	}	
	
	/**
	 * Returns the package versionName, or "" if the package lookup throws.
	 */
	private String getVersion() {
		String strCurrentVersion = "";
		try {
			PackageManager manager = MyActivity.getPackageManager();
			PackageInfo info = manager.getPackageInfo(MyActivity.getPackageName(), 0);
			strCurrentVersion = info.versionName;
		} catch (Exception e) {
			
		}
		return strCurrentVersion;
	}
	
}
