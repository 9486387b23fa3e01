/*
 * Click handler that flips the activity's FlipperView back to its first page and clears the shared
 * menuOpened flag.
 */
package sr.daiv.chinamaps;

import android.view.View;

class CloseMenuListener implements View.OnClickListener {
	
	final SlidingMenuActivity activity;
	CloseMenuListener(SlidingMenuActivity act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		activity.flipper.showFirstPage();
   		activity.menuOpened = false;
	}
}
