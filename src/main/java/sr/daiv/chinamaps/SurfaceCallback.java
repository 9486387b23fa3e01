/*
 * Keeps the playback position while the video surface goes away and comes back. On destroy during
 * playback it saves the position in milliseconds and stops the player. On create with a saved
 * position it restarts playback, seeks there and clears the value.
 */
package sr.daiv.chinamaps;

import android.util.Log;
import android.view.SurfaceHolder;

import java.io.IOException;

final class SurfaceCallback implements SurfaceHolder.Callback {
	
	final PlayActivity activity;

	SurfaceCallback(PlayActivity act) {
		activity = act;
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		if (activity.savedPosition > 0) {
			try {
				activity.startPlayback();
				activity.mediaPlayer.seekTo(activity.savedPosition);
				activity.savedPosition = 0;
			} catch (IOException e) {
				Log.e("PlayActivity", e.toString());
			}
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		if (activity.mediaPlayer != null && activity.mediaPlayer.isPlaying()) {
			activity.savedPosition = activity.mediaPlayer.getCurrentPosition();
			activity.mediaPlayer.stop();
		}
	}
}
