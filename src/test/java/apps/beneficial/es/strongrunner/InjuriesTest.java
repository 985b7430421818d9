/*
 * Checks the Injuries screen in two setups. On a default screen it is locked to portrait. There
 * each injury's button and its spot on the figure start InjuryDescription with the tag and name
 * extras, and the description loads the page from the es assets. On a large screen rotated
 * sideways, tapping a spot loads the en page into a WebView on the same screen, and no activity is
 * started.
 */
package apps.beneficial.es.strongrunner;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.Surface;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDisplay;

@RunWith(RobolectricTestRunner.class)
public class InjuriesTest {
	/** Each injury's button, its place on the figure and its name, whose key is the page's tag. */
	private static final int[][] CONTROLS = {
			{ R.id.bIliotibialBand, R.id.ib1, R.string.iliotibial_band },
			{ R.id.bShinSplints, R.id.ib2, R.string.shin_splints },
			{ R.id.bPlantarFascitis, R.id.ib3, R.string.plantar_fasciitis },
			{ R.id.bRunnersKnee, R.id.ib4, R.string.runners_knee },
			{ R.id.bAchillesTendonitis, R.id.ib5, R.string.achilles_tendonitis } };

	@Test
	public void portraitOpensTheDescriptionOfEachInjury() throws Exception {
		Injuries injuries = Robolectric.buildActivity(Injuries.class).setup().get();
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, injuries.getRequestedOrientation());
		for (int[] control : CONTROLS) {
			// The tag is the resource entry name of the injury's string, such as shin_splints for
			// R.string.shin_splints.
			String tag = injuries.getResources().getResourceEntryName(control[2]);
			// Opening and closing the asset throws IOException, failing the test, if the es page
			// for that tag is missing.
			injuries.getAssets().open("es/" + tag + ".html").close();
			// The button and the figure spot must each start the same description.
			for (int id : new int[] { control[0], control[1] }) {
				injuries.findViewById(id).performClick();
				// getNextStartedActivity also removes the intent it returns, so each click is
				// checked on its own.
				Intent started = shadowOf(injuries).getNextStartedActivity();
				assertEquals(InjuryDescription.class.getName(), started.getComponent().getClassName());
				assertEquals(tag, started.getStringExtra("tag"));
				assertEquals(injuries.getString(control[2]), started.getStringExtra("description"));

				// The description is built from the started intent, so its title and page come
				// from those extras.
				InjuryDescription description = Robolectric.buildActivity(InjuryDescription.class, started).setup().get();
				assertEquals(injuries.getString(control[2]),
						((TextView) description.findViewById(R.id.tvInjuryName)).getText().toString());
				WebView page = description.findViewById(R.id.my_webview);
				assertEquals("file:///android_asset/es/" + tag + ".html", shadowOf(page).getLastLoadedUrl());
			}
		}
	}

	@Test
	@Config(qualifiers = "large")
	public void largeScreenTurnedSidewaysShowsThePageBeside() throws Exception {
		Injuries injuries = Robolectric.buildActivity(Injuries.class).setup().get();
		// On a large screen no orientation is forced.
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, injuries.getRequestedOrientation());
		// Only the display's rotation changes and the activity is not rebuilt, so the same WebView
		// is checked after every tap.
		shadowOf(ShadowDisplay.getDefaultDisplay()).setRotation(Surface.ROTATION_90);
		WebView page = injuries.findViewById(R.id.my_webview);
		for (int[] control : CONTROLS) {
			String tag = injuries.getResources().getResourceEntryName(control[2]);
			injuries.getAssets().open("en/" + tag + ".html").close();
			// Only the figure spots are tapped here.
			injuries.findViewById(control[1]).performClick();
			assertEquals("file:///android_asset/en/" + tag + ".html", shadowOf(page).getLastLoadedUrl());
			// No activity is started, because the page opens beside the figure.
			assertNull(shadowOf(injuries).getNextStartedActivity());
		}
	}
}
