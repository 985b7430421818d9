/*
 * Starts playback and restarts the progress updates, first removing any pending update so that
 * only one chain of updates runs.
 */
package apps.beneficial.es.strongrunner;

import android.view.View;

public class PlayClickListener implements View.OnClickListener {
	private final VideoPlayerActivity activity;

	public PlayClickListener(VideoPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.mediaPlayer.start();
		activity.handler.removeCallbacks(activity.progressRunnable);
		activity.scheduleProgressUpdate();
	}
}
