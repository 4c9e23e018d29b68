// Stand-in for the Baidu mobads banner: a plain view, no ad service.
package com.baidu.mobads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
	public AdView(Context context) {
		super(context);
	}

	public void setListener(AdViewListener listener) {
	}
}
