/*
 * Handles PlayActivity's play, pause and reset buttons. When external storage is not mounted it
 * only shows a toast, because the video is read from there. Play starts playback from the
 * beginning, and pause toggles between pausing and resuming with the icon set to match. Reset
 * seeks to zero while playing and restarts playback otherwise. Any exception is logged and
 * swallowed, so a failed prepare leaves the buttons unchanged.
 */
package sr.daiv.chinamaps;

import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

final class PlayControlListener implements View.OnClickListener {
	
	final PlayActivity activity;

	PlayControlListener(PlayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String sdStatus = Environment.getExternalStorageState();
		if (!sdStatus.equals(Environment.MEDIA_MOUNTED)) {
			Toast.makeText(activity, R.string.sdcarderror,
					Toast.LENGTH_LONG).show();
		} else {
			try {
				switch (v.getId()) {
				case R.id.play:
					activity.startPlayback();
					break;

				case R.id.pause: {
					if (activity.mediaPlayer.isPlaying()) {
						activity.mediaPlayer.pause();
						activity.pauseButton.setImageResource(R.drawable.play);
					} else {
						activity.mediaPlayer.start();
						activity.pauseButton.setImageResource(R.drawable.pause);
					}
					break;
				}

				case R.id.reset: {
					if (activity.mediaPlayer.isPlaying()) {
						activity.mediaPlayer.seekTo(0);
						activity.pauseButton.setImageResource(R.drawable.pause);
					} else {
						activity.startPlayback();
						activity.pauseButton.setImageResource(R.drawable.pause);
					}
					break;
				}
				}
			} catch (Exception e) {
				Log.e("PlayActivity", e.toString());
			}
		}
	}
}
