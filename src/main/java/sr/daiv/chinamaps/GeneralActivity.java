/*
 * Activity that shows only the general_layout screen and calls MobclickAgent.onError when it is
 * created.
 */
package sr.daiv.chinamaps;

import android.app.Activity;
import android.os.Bundle;

import com.umeng.analytics.MobclickAgent;

public class GeneralActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.general_layout);
		MobclickAgent.onError(this);
		
	}
	
}
