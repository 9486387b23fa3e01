/*
 * Keeps the activity's title label in step with the flipping view, showing the title whose index
 * matches the screen switched to.
 */
package sr.daiv.chinamaps;

import android.view.View;

import org.taptwo.android.widget.ViewSwitchListener;

class ImageTitleListener implements ViewSwitchListener {

	final ViewGeneralImageAcitivty activity;
	
	ImageTitleListener(ViewGeneralImageAcitivty acitivty) {
		activity = acitivty;
	}

	@Override
	public void onSwitched(View view, int toScreen) {
		activity.titleView.setText(activity.titles[toScreen]);
	}

}
