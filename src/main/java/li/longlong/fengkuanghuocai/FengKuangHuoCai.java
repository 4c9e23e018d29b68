package li.longlong.fengkuanghuocai;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

/**
 * The app's main activity. MyAdView takes it from getContext() and stacks its banner layers over it.
 */
public class FengKuangHuoCai extends Activity {
	private static Context context = null;

	public static Context getContext() {
		return context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		MyAdView.getInstance();
	}

	@Override
	protected void onDestroy() {
		MyAdView.release(this);
		if (context == this)
			context = null;
		super.onDestroy();
	}

}
