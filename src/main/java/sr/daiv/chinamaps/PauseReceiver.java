/*
 * Broadcast receiver that PlayActivity registers for the has.left.playactivity action; every
 * matching broadcast pauses the activity's media player.
 */
package sr.daiv.chinamaps;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class PauseReceiver extends BroadcastReceiver {
	
	final PlayActivity activity;

	PauseReceiver(PlayActivity act) {
		activity = act;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		activity.mediaPlayer.pause();
	}
}
