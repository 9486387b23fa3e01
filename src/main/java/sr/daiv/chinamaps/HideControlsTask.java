/*
 * Timer task that runs on the Timer thread and posts a what = 1 message to hideHandler, so the
 * hiding happens on the handler's thread.
 */
package sr.daiv.chinamaps;

import android.os.Message;

import java.util.TimerTask;

class HideControlsTask extends TimerTask {

	final ImageActivity activity;

	HideControlsTask(ImageActivity act) {
		activity = act;
	}

	@Override
	public void run() {
		Message msg = activity.hideHandler.obtainMessage();
		msg.what = 1;
		activity.hideHandler.sendMessage(msg);
	}
}
