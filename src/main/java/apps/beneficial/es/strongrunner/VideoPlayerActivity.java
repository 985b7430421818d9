/*
 * Plays a video asset, named by the "videoPath" extra, through a MediaPlayer drawn on a
 * VideoView's surface. onCreate opens the asset's file descriptor; if that fails it shows a dialog
 * and returns before any callbacks are registered. Once the surface exists, surfaceCreated posts a
 * step to the UI thread. startPlayback prepares and starts the player, sizes the seek bar and
 * schedules progress updates on the shared handler. A semi-transparent controls overlay hides 4
 * seconds after it is shown; touches toggle it and user seeks restart the timer. The activity
 * finishes when the video ends, and onDestroy releases the player and closes the asset.
 */
package apps.beneficial.es.strongrunner;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import java.io.IOException;

public class VideoPlayerActivity extends Activity implements
		MediaPlayer.OnCompletionListener, SurfaceHolder.Callback, View.OnTouchListener,
		SeekBar.OnSeekBarChangeListener {

	/**
	 * Null until startPlayback runs, and set back to null in onDestroy after release.
	 */
	MediaPlayer mediaPlayer;

	private ImageButton playButton, pauseButton, stopButton;
	RelativeLayout controlsLayout;
	TextView durationView;

	SeekBar seekBar;
	TextView currentDurationView;
	private SurfaceHolder surfaceHolder;
	private VideoView videoView;
	

	TimeFormatter timeFormatter;
	Handler handler = new Handler();
	Runnable progressRunnable = new ProgressUpdater(this); 
	Runnable hideControlsRunnable = new HideControlsRunnable(this);
	
	/**
	 * Mirrors whether the controls overlay is showing; onTouch flips it and each show path
	 * schedules the 4-second hide.
	 */
	boolean controlsVisible = true;
	private String videoPath;
	private AssetFileDescriptor videoFile;
	private AlertHelper dialogs = new AlertHelper();

	void scheduleProgressUpdate() {
		// Posts the progress runnable once, 120 ms from now, on the same handler that onDestroy
		// and the seek handler cancel it from.
		handler.postDelayed(progressRunnable, 120L);
	}

	public final void startPlayback() {
		try {
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setDisplay(surfaceHolder);
			mediaPlayer.setOnCompletionListener(this);
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			// videoFile is non-null here: onCreate returns before adding the surface callback
			// when the video can't be opened.
			mediaPlayer.setDataSource(videoFile.getFileDescriptor(),
					videoFile.getStartOffset(), videoFile.getLength());
			// prepare is synchronous and blocks the calling thread until the player is ready.
			mediaPlayer.prepare();
			mediaPlayer.start();

			seekBar.setProgress(0);
			// The seek bar works in milliseconds, so progress equals playback position, e.g. a
			// 90-second video gives max 90000.
			seekBar.setMax(mediaPlayer.getDuration());
			scheduleProgressUpdate();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
			// Only an IOException shows a dialog; argument and state errors are just printed,
			// leaving the screen without playback.
			dialogs.show(this, "Video file corrupt", "Can't play this video", false);
		}
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_video_player);
		videoView = (VideoView) findViewById(R.id.vvPlayer);
		controlsLayout = (RelativeLayout) findViewById(R.id.rrControls);
		// Alpha 128 out of 255 makes the controls about half-transparent black.
		controlsLayout.setBackgroundColor(Color.argb(128, 0, 0, 0));
		playButton = (ImageButton) findViewById(R.id.play);
		pauseButton = (ImageButton) findViewById(R.id.pause);
		stopButton = (ImageButton) findViewById(R.id.stop);

		seekBar = (SeekBar) findViewById(R.id.seekBar);
		durationView = (TextView) findViewById(R.id.tvDuration);
		currentDurationView = (TextView) findViewById(R.id.tvCurDuration);
		videoPath = getIntent().getExtras().getString("videoPath");
		
		try {
			// openFd works only on assets stored uncompressed in the package; otherwise it throws
			// and the dialog path below runs.
			videoFile = getAssets().openFd(videoPath);
		} catch (IOException e) {
			// With no video there is nothing to play: the dialog is all this screen shows.
			dialogs.show(this, "Video file corrupt", "Wrong video path", false);
			return;
		}

		timeFormatter = new TimeFormatter();

		surfaceHolder = videoView.getHolder();
		surfaceHolder.addCallback(this);

		// Removing any pending hide first prevents two hide timers from being queued.
		handler.removeCallbacks(hideControlsRunnable);
		controlsVisible = true;
		handler.postDelayed(hideControlsRunnable, 4000L);
		
		videoView.setOnTouchListener(this);
		seekBar.setOnSeekBarChangeListener(this);
		
		playButton.setOnClickListener(new PlayClickListener(this));
		pauseButton.setOnClickListener(new PauseClickListener(this));
		stopButton.setOnClickListener(new StopClickListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The player exists only if playback was set up, so a screen that failed to open its video
		// skips this block.
		if (mediaPlayer != null) {
			if (mediaPlayer.isPlaying())
				mediaPlayer.stop();
			// Progress updates are cancelled before release so none runs against a released
			// player.
			handler.removeCallbacks(progressRunnable);
			mediaPlayer.release();
			mediaPlayer = null;
		}
		// videoFile stays null when openFd failed in onCreate.
		if (videoFile != null)
			try {
				videoFile.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// Only user drags seek; the calls to setProgress in startPlayback report fromUser as false
		// and are ignored here.
		if (fromUser) {
			// The pending update is dropped before seeking, then rescheduled after, so the bar
			// resumes from the new position.
			handler.removeCallbacks(progressRunnable);
			mediaPlayer.seekTo(progress);

			handler.removeCallbacks(hideControlsRunnable);
			controlsVisible = true;
			handler.postDelayed(hideControlsRunnable, 4000L);

			scheduleProgressUpdate();
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Hiding cancels the pending hide, and showing schedules a new one, so at most one timer
		// is pending.
		if (controlsVisible) {
			controlsVisible = false;
			controlsLayout.setVisibility(View.GONE);
			handler.removeCallbacks(hideControlsRunnable);
		} else {
			controlsVisible = true;
			controlsLayout.setVisibility(View.VISIBLE);
			handler.postDelayed(hideControlsRunnable, 4000L);
		}
		// Returning false leaves the touch unconsumed by this listener.
		return false;
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// The player step runs only after the surface exists, and is posted to the UI thread.
		runOnUiThread(new PlayerStepRunnable(this));
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
	}
}
