/*
 * Handler that, for a message whose what is 1, hides the ImageActivity's zoom controls if they are
 * enabled and on screen; other codes are ignored.
 */
package sr.daiv.chinamaps;

import android.os.Handler;
import android.os.Message;

class HideControlsHandler extends Handler {

	final ImageActivity activity;

	HideControlsHandler(ImageActivity act) {
		activity = act;
	}
	
	@Override
	public void handleMessage(Message msg) {

		switch (msg.what) {
		case 1:
			if (activity.zoomControls.isEnabled() && activity.zoomControls.isShown()) {
				activity.zoomControls.hide();
			}
			break;
		default:
			break;
		}
		super.handleMessage(msg);
	}
}
