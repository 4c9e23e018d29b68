/*
 * An activity whose only job is to show the adlayout resource as its content view.
 */
package li.longlong.fengkuanghuocai;

import android.app.Activity;
import android.os.Bundle;

public class MyAdActivity extends Activity {
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.adlayout);
    }	

}
