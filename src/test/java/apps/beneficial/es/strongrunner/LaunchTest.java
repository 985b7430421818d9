/*
 * Checks the launch path. The Application hands itself to the billing stub inside a BillingConfig.
 * The launcher intent opens a splash that starts the next screen between 2.4 s and 2.5 s and then
 * finishes. The menu's buttons sit in a DashboardLayout, and each starts its screen with the
 * expected category extras. A splash that is left before its delay starts nothing.
 */
package apps.beneficial.es.strongrunner;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;

import net.robotmedia.billing.a_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	private static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	private static Activity start(Intent intent) throws ClassNotFoundException {
		// The activity class is taken from the intent, so the test follows the launcher's choice
		// instead of naming the splash.
		return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class), intent).setup().get();
	}

	/** The README's start command: prints what a launcher opens. */
	@Test
	public void startsLikeALauncher() throws Exception {
		Application application = (Application) RuntimeEnvironment.getApplication();
		// The billing stub keeps the last configuration it was handed, which must be a
		// BillingConfig wrapping this application.
		assertSame(application, ((BillingConfig) a_2.configuration).context);

		Activity splash = start(application.getPackageManager().getLaunchIntentForPackage(application.getPackageName()));
		// At 2.4 s nothing has been started yet; 0.1 s later the splash has started the next
		// screen and is finishing.
		idle(2400);
		assertNull(shadowOf(splash).getNextStartedActivity());
		idle(100);
		assertTrue(splash.isFinishing());

		// The intent the splash started is launched in turn.
		Activity menu = start(shadowOf(splash).getNextStartedActivity());
		assertEquals(MainActivity.class, menu.getClass());
		// The grid is found as the warm-up button's parent; each child is cast to Button, so any
		// other kind of child fails the test.
		ViewGroup grid = (ViewGroup) menu.findViewById(R.id.btn_warmup).getParent();
		assertTrue(grid instanceof DashboardLayout);
		List<CharSequence> labels = new ArrayList<>();
		for (int i = 0; i < grid.getChildCount(); i++)
			labels.add(((Button) grid.getChildAt(i)).getText());
		System.out.println("Reached " + menu.getClass().getSimpleName() + ", buttons: " + labels);
	}

	@Test
	public void eachMenuButtonOpensItsScreen() {
		// Each row holds a button id, the expected activity, the category_id extra and the
		// category extra; null means the extra must be absent, since getStringExtra gives null for
		// a missing key.
		Object[][] buttons = {
				{ R.id.btn_medCenter, GoogleMaps.class, null, null },
				{ R.id.btn_warmup, VideoThumbnailList.class, "video_category_001", "Warm up" },
				{ R.id.btn_lower_body, VideoThumbnailList.class, "video_category_002", "Lower Body" },
				{ R.id.btn_core, VideoThumbnailList.class, "video_category_003", "Core" },
				{ R.id.btn_stretching, VideoThumbnailList.class, "video_category_004", "Stretching" },
				{ R.id.btn_injuries, Injuries.class, null, null } };
		MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
		for (Object[] button : buttons) {
			menu.findViewById((Integer) button[0]).performClick();
			Intent started = shadowOf(menu).getNextStartedActivity();
			assertEquals(((Class<?>) button[1]).getName(), started.getComponent().getClassName());
			assertEquals(button[2], started.getStringExtra("category_id"));
			assertEquals(button[3], started.getStringExtra("category"));
		}
	}

	@Test
	public void splashLeftEarlyOpensNothing() {
		// The splash is destroyed after 1 s; 3 more seconds then pass without anything being
		// started, so leaving must cancel the pending launch.
		ActivityController<LoadingPageActivity> splash = Robolectric.buildActivity(LoadingPageActivity.class).setup();
		idle(1000);
		splash.pause().stop().destroy();
		idle(3000);
		assertNull(shadowOf(splash.get()).getNextStartedActivity());
	}
}
