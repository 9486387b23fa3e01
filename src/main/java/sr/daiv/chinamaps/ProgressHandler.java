/*
 * For each message, sets the seek bar and the time text from the player position in whole seconds.
 * At 114 seconds or more it switches the pause button to the play icon.
 */
package sr.daiv.chinamaps;

import android.os.Handler;
import android.os.Message;

class ProgressHandler extends Handler {
	
	final PlayActivity activity;

	ProgressHandler(PlayActivity act) {
		activity = act;
	}
	
	@Override
	public void handleMessage(Message msg) {
		int secondsPassed = activity.mediaPlayer.getCurrentPosition() / 1000;
		activity.seekBar.setProgress(secondsPassed);
		activity.currentTimeText.setText(activity.formatTime(secondsPassed));
		// 当播放时间到114秒后恢复按钮为播放图标
		if (secondsPassed >= 114) {
			activity.pauseButton.setImageResource(R.drawable.play);
		}
	}
}
