package li.longlong.fengkuanghuocai;

import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part: starts FengKuangHuoCai under Robolectric, with logcat on stdout, and runs the
 * main looper for one simulated minute so that MyAdView's timer fires.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
	@Test
	public void run() {
		ShadowLog.stream = System.out;
		Robolectric.buildActivity(FengKuangHuoCai.class).setup();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
	}
}
