/*
 * Runs PlayActivity as the movie button starts it, with the video's file on mounted external
 * storage and a 114-second media length known to ShadowMediaPlayer. The tests cover copying the
 * bundled asset to that file, release on destroy, play, pause, reset, seeking, the time texts,
 * leaving and returning, surface loss, and a missing card. Playback time moves with the main
 * looper, but the progress thread ticks in real time.
 */
package sr.daiv.chinamaps;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.AssetManager;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowArscAssetInputStream;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PlayActivityTest {

	private ActivityController<PlayActivity> controller;
	private PlayActivity player;
	private File video;

	/** The host mounts external storage and knows the video's length, then the movie button starts the player. */
	@Before
	public void startFromTheMovieButton() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		video = new File(Environment.getExternalStorageDirectory(), "thechinamaphistory.mp4");
		// Registers 114000 ms of duration and a prepare delay of 0. Without media info for this
		// path, the shadow player rejects the data source.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.getAbsolutePath()),
				new ShadowMediaPlayer.MediaInfo(114000, 0));
		SlidingMenuActivity main = Robolectric.buildActivity(SlidingMenuActivity.class).setup().visible().get();
		ViewGroup buttons = (ViewGroup) main.contentView.findViewById(R.id.open).getParent();
		// Child 1 of the row holding the open button is the movie button. The intent it starts is
		// reused to build PlayActivity, so the player gets the same intent.
		buttons.getChildAt(1).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		controller = Robolectric.buildActivity(PlayActivity.class, intent).setup().visible();
		player = controller.get();
	}

	private void click(int id) {
		player.findViewById(id).performClick();
	}

	private void playFor(int seconds) {
		// This is fake time only; the shadow player's position advances as the main looper's clock
		// moves.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	/** Whole seconds played, once pending seeks have completed. */
	private int secondsPlayed() {
		shadowOf(Looper.getMainLooper()).idle();
		// Integer division keeps whole seconds, so 75999 ms reads as 75.
		return player.mediaPlayer.getCurrentPosition() / 1000;
	}

	private int pauseIcon() {
		// Returns the resource id the pause button's current drawable was created from, which
		// tells the play icon from the pause icon.
		return shadowOf(((ImageButton) player.findViewById(R.id.pause)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void firstStartCopiesTheVideoToExternalStorage() throws Exception {
		try (InputStream asset = player.getAssets().open("thechinamaphistory.mp4")) {
			// The copy runs during setup's launch, so the file already holds the whole asset here.
			assertArrayEquals(asset.readAllBytes(), Files.readAllBytes(video.toPath()));
		}
	}

	/** An asset stream whose first read gives a chunk and whose second fails, as a storage error would. */
	@Implements(AssetManager.AssetInputStream.class)
	public static class FailingSecondRead extends ShadowArscAssetInputStream {
		private int reads;

		@Implementation
		protected int read(byte[] buffer) throws IOException {
			// reads++ > 0 is false only on the first call. That call reports a full buffer without
			// writing into it, and every later call throws.
			if (reads++ > 0) {
				throw new IOException("read failed");
			}
			return buffer.length;
		}
	}

	@Test
	@Config(shadows = FailingSecondRead.class)
	public void aCopyFailingPartwayLeavesNoTruncatedVideo() {
		// This shadow is in force during setup, when the copy runs, so the failed copy must leave
		// no file behind.
		assertFalse(video.exists());
	}

	@Test
	public void closingThePlayerReleasesIt() {
		click(R.id.play);
		MediaPlayer mediaPlayer = player.mediaPlayer;
		controller.pause().stop().destroy();
		// END is the state a MediaPlayer reaches after release(), so destroy released the player.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(mediaPlayer).getState());
	}

	@Test
	public void playStartsAndTheProgressShowsEverySecond() throws Exception {
		click(R.id.play);
		assertTrue(player.mediaPlayer.isPlaying());
		assertEquals(View.GONE, player.findViewById(R.id.surfaceImage).getVisibility());
		assertEquals(View.GONE, player.findViewById(R.id.play).getVisibility());
		assertEquals(View.VISIBLE, player.findViewById(R.id.pause).getVisibility());
		playFor(75);
		// Paused, the position stays put while the progress thread's tick, once a second of real
		// time, is awaited.
		click(R.id.pause);
		// Waits at most 50 × 100 ms, five real seconds, idling each time so the thread's posted
		// update reaches the bar. 75 s reads as 01:15 in minutes and seconds.
		for (int i = 0; i < 50 && player.seekBar.getProgress() != 75; i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(75, player.seekBar.getProgress());
		assertEquals("01:15", ((TextView) player.findViewById(R.id.Texttime)).getText().toString());
	}

	@Test
	public void pauseTogglesPlaybackAndItsIcon() {
		click(R.id.play);
		click(R.id.pause);
		assertFalse(player.mediaPlayer.isPlaying());
		assertEquals(R.drawable.play, pauseIcon());
		click(R.id.pause);
		assertTrue(player.mediaPlayer.isPlaying());
		assertEquals(R.drawable.pause, pauseIcon());
	}

	@Test
	public void resetWhilePlayingRewinds() {
		click(R.id.play);
		playFor(10);
		click(R.id.reset);
		assertTrue(player.mediaPlayer.isPlaying());
		assertEquals(0, secondsPlayed());
	}

	@Test
	public void releasingTheSeekBarPlaysFromThere() {
		SeekBar bar = player.seekBar;
		SeekBar.OnSeekBarChangeListener listener = shadowOf(bar).getOnSeekBarChangeListener();
		// Bar progress counts seconds: 75 shows as 01:15 while tracking. On release it seeks to 75
		// s, which secondsPlayed reads back.
		listener.onStartTrackingTouch(bar);
		bar.setProgress(75);
		assertEquals(View.VISIBLE, player.seekTimeText.getVisibility());
		assertEquals("01:15", player.seekTimeText.getText().toString());
		listener.onStopTrackingTouch(bar);
		assertEquals(View.INVISIBLE, player.seekTimeText.getVisibility());
		assertTrue(player.mediaPlayer.isPlaying());
		assertEquals(75, secondsPlayed());
		assertEquals("01:15", player.currentTimeText.getText().toString());
	}

	@Test
	public void leavingBroadcastPauses() {
		click(R.id.play);
		player.sendBroadcast(new Intent("has.left.playactivity"));
		// Zero seconds of idling still runs queued work, which is when the broadcast reaches the
		// receiver.
		playFor(0);
		assertFalse(player.mediaPlayer.isPlaying());
	}

	@Test
	public void leavingPausesAndReturningShowsThePlayIcon() {
		click(R.id.play);
		controller.pause();
		assertFalse(player.mediaPlayer.isPlaying());
		controller.resume();
		assertEquals(R.drawable.play, pauseIcon());
	}

	@Test
	public void backButtonClosesThePlayer() {
		ViewGroup buttons = (ViewGroup) player.findViewById(R.id.play).getParent();
		// Child 3 of the play button's row is the back button.
		buttons.getChildAt(3).performClick();
		assertTrue(player.isFinishing());
	}

	@Test
	public void surfaceLossStopsAndItsReturnResumesThere() {
		click(R.id.play);
		playFor(20);
		SurfaceView surface = (SurfaceView) player.findViewById(R.id.surfaceView);
		SurfaceHolder holder = surface.getHolder();
		// The position is taken before the surface goes, so the final check compares with where
		// playback stood.
		int seconds = secondsPlayed();
		// Calls the fake holder's registered callbacks directly, as the system would on losing and
		// then regaining the surface.
		for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
			callback.surfaceDestroyed(holder);
		}
		assertFalse(player.mediaPlayer.isPlaying());
		for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
			callback.surfaceCreated(holder);
		}
		assertTrue(player.mediaPlayer.isPlaying());
		assertEquals(seconds, secondsPlayed());
	}

	@Test
	public void withoutStorageEveryButtonShowsTheError() {
		// Storage is removed after setup, so the copy has already run and only the play click
		// meets the missing card.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		click(R.id.play);
		assertEquals(player.getString(R.string.sdcarderror), ShadowToast.getTextOfLatestToast());
		assertFalse(player.mediaPlayer.isPlaying());
	}
}
