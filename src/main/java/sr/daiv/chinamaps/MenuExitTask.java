/*
 * Ends the double-back exit window by clearing the static exitPending flag and marking the timeout
 * as expired.
 */
package sr.daiv.chinamaps;

import java.util.TimerTask;

/**
 * 退出确认超时定时器
 */
class MenuExitTask extends TimerTask {
	
	final SlidingMenuActivity activity;
	
	MenuExitTask(SlidingMenuActivity act) {
		activity = act;
	}

	public void run() {
		SlidingMenuActivity.exitPending = false;
		SlidingMenuActivity.exitTimeoutExpired = true;
	}
}
