/*
 * Splash screen that shows a layout and, 2.5 seconds later, runs StartMainRunnable on the main
 * thread through a Handler.
 */
package apps.beneficial.es.strongrunner;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

public class LoadingPageActivity extends Activity {
	private Runnable startRunnable;
	private Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.loading_page);

		startRunnable = new StartMainRunnable(this);

		// Run the start task after a short delay.
		handler.postDelayed(startRunnable, 2500);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removing the pending runnable stops it from firing after the activity has been
		// destroyed, for example when the user leaves during the delay.
		handler.removeCallbacks(startRunnable);
	}
}
