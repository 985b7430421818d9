/*
 * Drives the GoogleMaps activity under Robolectric against a local Places server that is started
 * once for the class. Before each test, the server's address goes into the places_url preference
 * and a GPS fix at 40.4168,-3.7038 is simulated. After each search the tests wait for the
 * activity's searchTask and then drain the main looper, so onPostExecute has run before anything
 * is asserted. Points are compared as rounded thousandths of a degree.
 */
package apps.beneficial.es.strongrunner;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapView;
import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import places.PlacesServer;

@RunWith(RobolectricTestRunner.class)
public class GoogleMapsTest {
	private static HttpServer places;
	private final Context context = RuntimeEnvironment.getApplication();

	@BeforeClass
	public static void startPlaces() throws Exception {
		places = PlacesServer.start(0);
	}

	@AfterClass
	public static void stopPlaces() {
		places.stop(0);
	}

	@Before
	public void setUp() {
		// The server's actual port is read back from its address.
		pointPlacesAt("http://127.0.0.1:" + places.getAddress().getPort() + "/");
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(40.4168);
		fix.setLongitude(-3.7038);
		shadowOf(context.getSystemService(LocationManager.class)).simulateLocation(fix);
	}

	private void pointPlacesAt(String url) {
		// commit() writes synchronously, so the URL is stored before the activity is built.
		PreferenceManager.getDefaultSharedPreferences(context).edit().putString("places_url", url).commit();
	}

	private static void awaitSearch(GoogleMaps maps) throws Exception {
		// A null searchTask is skipped. get waits at most ten seconds and throws TimeoutException
		// past that; idle then runs the posted onPostExecute.
		if (maps.searchTask != null)
			maps.searchTask.get(10, TimeUnit.SECONDS);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static GoogleMaps open() throws Exception {
		GoogleMaps maps = Robolectric.buildActivity(GoogleMaps.class).setup().get();
		awaitSearch(maps);
		return maps;
	}

	/** Points as thousandths of a degree. */
	private static String where(List<GeoPoint> points) {
		// Microdegrees are divided by 1000 and rounded: 40416800 gives 40417, and -3703800 gives
		// -3704.
		return points.stream().map(p -> Math.round(p.getLatitudeE6() / 1e3) + "," + Math.round(p.getLongitudeE6() / 1e3))
				.collect(Collectors.joining(" "));
	}

	private static String dialogTitle() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString();
	}

	@Test
	public void marksTheCentresAroundTheFixThenAroundTheMovedMapUntilLeft() throws Exception {
		ActivityController<GoogleMaps> screen = Robolectric.buildActivity(GoogleMaps.class).setup();
		GoogleMaps maps = screen.get();
		awaitSearch(maps);
		MapView map = maps.mapView;
		// The map's centre pixel maps back to the fix, so the map is expected to be centred on it.
		assertEquals("40417,-3704", where(List.of(map.getProjection().fromPixels(map.getWidth() / 2, map.getHeight() / 2))));
		// These are the three centres the local server answers near the fix, in its order.
		assertEquals("40420,-3705 40430,-3690 40405,-3720", where(maps.routePoints));
		// Two overlays are expected: the location overlay and the markers.
		assertEquals(2, map.getOverlays().size());

		// Moves the map to 37.385,-5.977; the next search is expected to return the two centres
		// around that spot.
		map.getController().animateTo(new GeoPoint(37385000, -5977000));
		maps.findViewById(R.id.ibSearch).performClick();
		awaitSearch(maps);
		assertEquals("37389,-5984 37380,-5970", where(maps.routePoints));
		assertEquals(2, map.getOverlays().size());

		// Once the activity is destroyed, no GPS listener may remain registered.
		screen.pause().stop().destroy();
		assertEquals(List.of(), shadowOf(context.getSystemService(LocationManager.class)).getLocationUpdateListeners());
	}

	@Test
	public void showsADialogForEachFailure() throws Exception {
		// Port 1 on the local host is expected to refuse the connection, so the search fails and
		// the error dialog appears.
		pointPlacesAt("http://127.0.0.1:1/");
		open();
		assertEquals("Search Error", dialogTitle());
		// Each open() builds a fresh activity; with GPS turned off, the latest dialog is expected
		// to be the GPS one.
		shadowOf(context.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		open();
		assertEquals("GPS Status", dialogTitle());
		// GPS stays off and there is now no active network either, and the connection dialog is
		// expected to be the latest one.
		shadowOf(context.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		open();
		assertEquals("Internet Connection Error", dialogTitle());
	}
}
