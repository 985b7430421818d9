/*
 * Pauses the activity's media player on a tap; the progress updater then stops rescheduling
 * itself.
 */
package apps.beneficial.es.strongrunner;

import android.view.View;

public class PauseClickListener implements View.OnClickListener {
	private final VideoPlayerActivity activity;

	public PauseClickListener(VideoPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.mediaPlayer.pause();
	}
}
