/*
 * Plays a bundled video from external storage on a SurfaceView, with play, pause and reset
 * buttons, a seek bar and elapsed-time text. On first start onCreate copies the asset out, and
 * initViews builds the player and wires PlayControlListener, SurfaceCallback and ProgressHandler.
 * startPlayback prepares the player and launches a ProgressThread that asks ProgressHandler once a
 * second to refresh the bar and the time. The helper classes share state through package fields
 * such as mediaPlayer, pauseButton, progressHandler and savedPosition.
 */
package sr.daiv.chinamaps;

import android.app.Activity;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class PlayActivity extends Activity {
	
	// 播放文件路径
	String videoPath = Environment.getExternalStorageDirectory().getAbsolutePath()+"/"+assetFileName;
	private File videoFile = new File(videoPath);
	/**
	 * Static, so it is set before the instance initializers above build videoPath from it.
	 */
	private static String assetFileName = "thechinamaphistory.mp4";

	/**
	 * The visual presentation of the media in the file
	 */
	private SurfaceView surfaceView;
	private ImageView coverImage;

	/** The player that handles all the work */
	MediaPlayer mediaPlayer;

	/**
	 * Counts whole seconds; initViews caps it at 114.
	 */
	SeekBar seekBar; // 进度条

	/** The seek position shown while dragging the seek bar */
	TextView seekTimeText;
	/** The current playback time of the media */
	TextView currentTimeText;

	private ImageButton playButton; // 播放按钮
	ImageButton pauseButton; // 暂停或播放播钮
	private ImageButton resetButton; // 重置按钮

	ProgressThread progressThread;
	
	Handler progressHandler;
	
	// 保存位置
	int savedPosition;

	private PauseReceiver pauseReceiver;

	/**
	 * Formats the given seconds (under two minutes) as mm:ss
	 */
	final String formatTime(int secondsPassed) {
		String strSeconds = null;
		StringBuffer buffer = new StringBuffer();
		String strMinutes = null;
		if (secondsPassed <= 59) {
			strMinutes = "00";
		} else if ((secondsPassed >= 60) && (secondsPassed <= 119)) {
			strMinutes = "01";
		}
		// Example: 75 seconds gives minutes "01" and 75 % 60 = 15, so the result is 01:15; 7
		// seconds gives "00" and "07", so the result is 00:07.
		int seconds = secondsPassed % 60;
		if (seconds <= 9 && seconds >= 0) {
			strSeconds = "0" + seconds;
		} else if (seconds <= 59 && seconds > 9) {
			strSeconds = String.valueOf(seconds);
		}
		buffer.append(strMinutes).append(":").append(strSeconds);
		return buffer.toString();
	}
	
	/**
	 * Initializes the UI and initiates the progress counter
	 */
	private void initViews() {
		surfaceView = (SurfaceView) this.findViewById(R.id.surfaceView);
		surfaceView.getHolder().setFixedSize(200,180);
		surfaceView.getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		// SurfaceCallback saves the position when the surface goes away and resumes from it when
		// the surface returns.
		surfaceView.getHolder().addCallback(new SurfaceCallback(this));

		coverImage = (ImageView) this.findViewById(R.id.surfaceImage);
		mediaPlayer = new MediaPlayer();
		seekBar = (SeekBar) this.findViewById(R.id.seekbar);
		// ProgressHandler also treats 114 seconds as the end, so the two values must change
		// together.
		seekBar.setMax(114);
		seekTimeText = (TextView) this.findViewById(R.id.seektime);
		
		currentTimeText = (TextView) findViewById(R.id.Texttime);
		
		playButton = (ImageButton) this.findViewById(R.id.play);
		pauseButton = (ImageButton) this.findViewById(R.id.pause);
		resetButton = (ImageButton) this.findViewById(R.id.reset);
		
		PlayControlListener listener = new PlayControlListener(this);
		playButton.setOnClickListener(listener);
		pauseButton.setOnClickListener(listener);
		resetButton.setOnClickListener(listener);
		
		// Created on the UI thread, so the messages from ProgressThread update views there.
		progressHandler = new ProgressHandler(this);
	}
	
	/**
	 * 复制文件
	 */
	private void copyVideoFromAssets() throws IOException {
		// 写入SDcard的路径
		FileOutputStream fos = new FileOutputStream(videoPath);
		InputStream in = null;
		try {
			in = getAssets().open(assetFileName);

			byte[] buffer = new byte[1024];
			int len = 0;
			while ((len = in.read(buffer)) != -1) {
				fos.write(buffer, 0, len);
				fos.flush();
			}
		} finally {
			if (in != null) {
				in.close();
			}
			// The output stream is closed in finally even when reading the asset fails.
			fos.close();
		}
	}

	/**
	 * Starts the media player by setting the data source to the defined path,
	 * preparing the player to start, and starting the progress counter thread.
	 * 
	 * @throws java.io.IOException
	 *             prepare()
	 */
	final void startPlayback() throws IOException {
		
		// reset returns the player to idle, which setDataSource needs when playback is restarted
		// or re-seeked.
		mediaPlayer.reset();
		mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		mediaPlayer.setDisplay(surfaceView.getHolder());
		mediaPlayer.setDataSource(videoPath);
		mediaPlayer.prepare();
		mediaPlayer.start();

		progressThread = new ProgressThread(this, 1000);
		progressThread.start();
		
		// onResume reads playButton's GONE state to tell that playback has begun.
		coverImage.setVisibility(View.GONE);
		pauseButton.setVisibility(View.VISIBLE);
		playButton.setVisibility(View.GONE);
	}

	// 返回键
	public void backFinich(View view) {
		finish();
	}
	
	// 单击图片模拟播播放键
	public void imageClick(View view){
		playButton.performClick();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// requestWindowFeature must be called before setContentView adds content.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.popupwindow_play);
		
		// 复制文件到SDCard
		if(!videoFile.exists()){
			try {
				copyVideoFromAssets();
			} catch (IOException e) {
				e.printStackTrace();
				// A partial copy would pass the exists check on later starts, so drop it.
				videoFile.delete();
			}
		}
		
		// Must run before the seek bar listener is set below, because it assigns seekBar.
		initViews();
		// 注册暂停播放广播
		pauseReceiver = new PauseReceiver(this);
		IntentFilter intentFilter = new IntentFilter();
		// Any broadcast with this action pauses playback through PauseReceiver until the receiver
		// is unregistered in onDestroy.
		intentFilter.addAction("has.left.playactivity");
		registerReceiver(pauseReceiver, intentFilter);

		seekBar.setOnSeekBarChangeListener(new SeekBarListener(this));

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(pauseReceiver);
		progressThread = null;
		progressHandler = null;
		// After release the field is nulled, and SurfaceCallback.surfaceDestroyed checks for that
		// null before touching the player.
		mediaPlayer.release();
		mediaPlayer = null;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK: {
			finish();
			result = true;
			break;
		}
		default:
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		mediaPlayer.pause();
		
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// onPause has already paused the player, so once playback has started the pause button
		// shows the play icon to match.
		if (playButton.getVisibility() == View.GONE) {
			pauseButton.setImageResource(R.drawable.play);
		}		
	}
	

}
