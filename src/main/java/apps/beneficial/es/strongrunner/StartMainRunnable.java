/*
 * Opens MainActivity from the given activity and finishes that activity, so Back from the menu
 * does not return to it.
 */
package apps.beneficial.es.strongrunner;

import android.app.Activity;
import android.content.Intent;

/**
 * Leaves the splash for the main menu.
 */
public class StartMainRunnable implements Runnable {
	private final Activity activity;

	public StartMainRunnable(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.startActivity(new Intent(activity, MainActivity.class));
		activity.finish();
	}
}
