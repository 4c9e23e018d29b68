/*
 * Tests MyAdView through FengKuangHuoCai under Robolectric, steering it with key=value settings
 * written to a temporary file that the MobclickAgent stub loads from the path in the
 * "onlineconfig" system property. Each test writes settings, builds the activity, then checks the
 * children of the activity's content view, where each child is expected to be a RelativeLayout
 * holding one banner view, along with their visibility and the lines the interstitial stubs log
 * under the tag AdStub. Because MyAdView is a singleton, its static field is cleared by reflection
 * before each new start. idle() advances the main looper's simulated clock so that scheduled
 * rotations and retries run.
 */
package li.longlong.fengkuanghuocai;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.baidu.appx.BDBannerAd;
import com.baidu.mobads.AdView;
import com.baidu.ops.appunion.sdk.banner.BaiduBanner;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyAdViewTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private File config;

	@Before
	public void setUp() throws Exception {
		config = folder.newFile("onlineconfig.properties");
		// Without this property the MobclickAgent stub returns at once and no settings reach the
		// preferences.
		System.setProperty("onlineconfig", config.getPath());
		reset();
	}

	/**
	 * Clears MyAdView's static instance so the next getInstance() builds a fresh one from the
	 * current settings instead of returning the one from an earlier start in the same test.
	 */
	private void reset() throws Exception {
		Field instance = MyAdView.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
	}

	@After
	public void tearDown() {
		System.clearProperty("onlineconfig");
	}

	private ActivityController<FengKuangHuoCai> launch(String settings) throws Exception {
		// The settings must be on disk before setup(), since onCreate calls
		// MyAdView.getInstance().
		Files.writeString(config.toPath(), settings);
		return Robolectric.buildActivity(FengKuangHuoCai.class).setup();
	}

	private Activity start(String settings) throws Exception {
		return launch(settings).get();
	}

	private ViewGroup content(Activity activity) {
		return activity.findViewById(android.R.id.content);
	}

	private void idle(int seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	/**
	 * Throws ClassCastException if layer n is not a RelativeLayout.
	 */
	private View banner(ViewGroup layers, int n) {
		return ((RelativeLayout) layers.getChildAt(n)).getChildAt(0);
	}

	/**
	 * Expects exactly the layer at index shown to be VISIBLE and every other layer INVISIBLE, not
	 * GONE.
	 */
	private void assertVisible(ViewGroup layers, int shown) {
		for (int n = 0; n < layers.getChildCount(); n++)
			assertEquals(n == shown ? View.VISIBLE : View.INVISIBLE, layers.getChildAt(n).getVisibility());
	}

	/**
	 * ShadowLog keeps entries until it is reset, so this list holds every AdStub line logged since
	 * then.
	 */
	private List<String> adLogs() {
		List<String> logs = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AdStub"))
			logs.add(item.msg);
		return logs;
	}

	@Test
	public void startStacksBannerLayersAndRetriesWhileNoneIsSet() throws Exception {
		// "1|2|3" is expected to give three layers in the order BaiduBanner, AdView, BDBannerAd,
		// with only the first one visible.
		ViewGroup layers = content(start("AdBannerType=1|2|3\n"));
		assertEquals(3, layers.getChildCount());
		Class<?>[] banners = { BaiduBanner.class, AdView.class, BDBannerAd.class };
		for (int n = 0; n < 3; n++)
			assertTrue(banners[n].isInstance(banner(layers, n)));
		assertVisible(layers, 0);

		reset();
		// With an empty AdBannerType there are still no layers after 5 s. Rewriting the file and
		// calling updateOnlineConfig makes the stub hand the new settings to its listener, and one
		// AdView layer then appears within another 5 s.
		Activity activity = start("AdBannerType=\n");
		layers = content(activity);
		idle(5);
		assertEquals(0, layers.getChildCount());
		Files.writeString(config.toPath(), "AdBannerType=2\n");
		MobclickAgent.updateOnlineConfig(activity);
		idle(5);
		assertEquals(1, layers.getChildCount());
		assertTrue(banner(layers, 0) instanceof AdView);
		assertVisible(layers, 0);
	}

	@Test
	public void rotationShowsTheNextLayerEveryTwentySeconds() throws Exception {
		ActivityController<FengKuangHuoCai> controller = launch("AdBannerType=1|2|3\n");
		ViewGroup layers = content(controller.get());
		// Each 20 s step moves visibility to the next layer: 0 to 1, 1 to 2, then 2 back to 0.
		idle(20);
		assertVisible(layers, 1);
		idle(20);
		assertVisible(layers, 2);
		idle(20);
		assertVisible(layers, 0);

		// A recreated activity gets layers of its own, and the old ones no longer rotate.
		controller.recreate();
		ViewGroup recreated = content(controller.get());
		assertEquals(3, recreated.getChildCount());
		idle(20);
		assertVisible(recreated, 1);
		assertVisible(layers, 0);
	}

	@Test
	public void testVersionContainingVersionNameSwitchesToTestSettings() throws Exception {
		// Each case gives a TestVersion value, the expected banner class and the expected
		// interstitial log line. "1.0.1" is expected to switch to the Test settings (3 and 1), and
		// "2.0" to keep the normal settings (1 and 2).
		String[][] cases = { { "1.0.1", "BDBannerAd", "AppUnionSDK shows an interstitial" }, { "2.0", "BaiduBanner", "InterstitialAd shows" } };
		for (String[] c : cases) {
			reset();
			ViewGroup layers = content(start("AdBannerType=1\nAdChaPingType=2\nTestVersion=" + c[0] + "\nTestAdBannerType=3\nTestAdChaPingType=1\n"));
			assertEquals(c[1], banner(layers, 0).getClass().getSimpleName());
			// Drops any log lines from startup so that only ShowChaPing's output is compared.
			ShadowLog.reset();
			MyAdView.getInstance().ShowChaPing();
			assertEquals(Arrays.asList(c[2]), adLogs());
		}
	}

	@Test
	public void showChaPingCyclesTheInterstitialEntries() throws Exception {
		start("AdBannerType=1\nAdChaPingType=1|23\n");
		for (int n = 0; n < 5; n++)
			MyAdView.getInstance().ShowChaPing();
		String appUnion = "AppUnionSDK shows an interstitial", baiDu = "InterstitialAd shows", appX = "BDInterstitialAd shows";
		// Five calls with "1|23" are expected to produce these seven lines in this order, so some
		// calls show more than one interstitial.
		assertEquals(Arrays.asList(appUnion, baiDu, appX, baiDu, appUnion, baiDu, appX), adLogs());

		reset();
		// Without an AdChaPingType setting, ShowChaPing is expected to log nothing.
		start("AdBannerType=1\n");
		ShadowLog.reset();
		MyAdView.getInstance().ShowChaPing();
		assertEquals(0, adLogs().size());
	}

	@Test
	public void myAdActivityShowsAdLayout() {
		// MyAdActivity is started directly, with no settings file written.
		Activity activity = Robolectric.buildActivity(MyAdActivity.class).setup().get();
		ViewGroup root = content(activity);
		assertEquals(1, root.getChildCount());
		assertTrue(root.getChildAt(0) instanceof RelativeLayout);
	}
}
