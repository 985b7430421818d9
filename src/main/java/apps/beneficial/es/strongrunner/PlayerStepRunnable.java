package apps.beneficial.es.strongrunner;

/**
 * Starts playback once the video surface exists.
 */
public class PlayerStepRunnable implements Runnable {
	private final VideoPlayerActivity activity;

	public PlayerStepRunnable(VideoPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.startPlayback();
	}
}
