/*
 * Runs the progress updater directly after the seek so the bar and label refresh at once; with the
 * player paused, it does not reschedule itself.
 */
package apps.beneficial.es.strongrunner;

import android.view.View;

/**
 * Pauses and goes back to the start, showing 0:00.
 */
public class StopClickListener implements View.OnClickListener {
	private final VideoPlayerActivity activity;

	public StopClickListener(VideoPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.mediaPlayer.pause();
		activity.mediaPlayer.seekTo(0);
		activity.progressRunnable.run();
	}
}
