/*
 * Hides the video player's controls and clears the activity's flag for them, so the view and the
 * flag stay in step.
 */
package apps.beneficial.es.strongrunner;

import android.view.View;

public class HideControlsRunnable implements Runnable {
	private final VideoPlayerActivity activity;

	public HideControlsRunnable(VideoPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.controlsLayout.setVisibility(View.GONE);
		activity.controlsVisible = false;
	}
}
