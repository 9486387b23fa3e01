/*
 * Shows the seek time text while the seek bar is dragged. On release it restarts playback at the
 * chosen second.
 */
package sr.daiv.chinamaps;

import android.view.View;
import android.widget.SeekBar;

import java.io.IOException;

class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
	
	final PlayActivity activity;

	SeekBarListener(PlayActivity act) {
		activity = act;
	}
	
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {

		// Progress is in whole seconds, so formatTime gets a value from 0 to 114.
		int time = seekBar.getProgress();
		activity.seekTimeText.setText(activity.formatTime(time));
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		activity.seekTimeText.setVisibility(View.VISIBLE);
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		activity.seekTimeText.setVisibility(View.INVISIBLE);
		/* 改变播放时间 */
		int time = seekBar.getProgress();
		activity.currentTimeText.setText(activity.formatTime(time));
		try {
			activity.progressThread = null;
			activity.startPlayback();
			// seekTo takes milliseconds, so 30 seconds becomes 30000; the seek comes after the
			// restart because startPlayback begins at zero.
			activity.mediaPlayer.seekTo(time * 1000);
			activity.pauseButton.setImageResource(R.drawable.pause);
		} catch (IOException e) {
			e.printStackTrace();
		}

	}
}
