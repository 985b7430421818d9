package apps.beneficial.es.strongrunner;

import android.media.MediaPlayer;

/**
 * Shows the player's position on the seek bar and the time labels, again every 120 ms while it
 * plays.
 */
public class ProgressUpdater implements Runnable {
	private final VideoPlayerActivity activity;

	public ProgressUpdater(VideoPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		MediaPlayer player = activity.mediaPlayer;
		if (player == null)
			return;
		int position = player.getCurrentPosition();
		activity.seekBar.setProgress(position);
		activity.currentDurationView.setText(activity.timeFormatter.format(position));
		activity.durationView.setText(activity.timeFormatter.format(player.getDuration()));
		if (player.isPlaying())
			activity.scheduleProgressUpdate();
	}
}
