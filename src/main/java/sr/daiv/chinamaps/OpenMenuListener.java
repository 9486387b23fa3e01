/*
 * Click handler that shows the flipper's second page and sets menuOpened, which the activity's
 * back-key handling reads.
 */
package sr.daiv.chinamaps;

import android.view.View;

class OpenMenuListener implements View.OnClickListener {
	
	final SlidingMenuActivity activity;
	OpenMenuListener(SlidingMenuActivity act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		activity.flipper.showSecondPage();
		activity.menuOpened = true;
	}
	
}
