/*
 * Map screen for finding places near the user. onCreate first checks connectivity and then builds
 * a GPSTracker. Only if a location is available does it configure the map: a my-location overlay,
 * zoom 15, a pan to the tracker's coordinates and an initial PlacesSearchTask. The search button
 * cancels any running task and starts a new one at the coordinates under the screen center.
 * onDestroy stops the tracker and the overlay when they were created. Failure paths show an
 * AlertHelper dialog and leave the map and button unconfigured.
 */
package apps.beneficial.es.strongrunner;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageButton;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapActivity;
import com.google.android.maps.MapController;
import com.google.android.maps.MapView;
import com.google.android.maps.MyLocationOverlay;

import java.util.ArrayList;

public class GoogleMaps extends MapActivity implements View.OnClickListener {
	MapController mapController;
	MapView mapView;
	ImageButton searchButton;
	GPSTracker gpsTracker;

	MyLocationOverlay myLocationOverlay;
	Boolean internetConnected = false;
	ConnectivityChecker connectivityChecker;
	PlacesSearchTask searchTask;
	AlertHelper dialogs = new AlertHelper();

	@Override
	public void onClick(View v) {
		// Cancelling the previous task keeps only the latest search running.
		if (searchTask != null)
			searchTask.cancel(true);

		// The center is taken as half the display size in pixels and converted to coordinates
		// through the map's projection.
		int screenWidth = getResources().getDisplayMetrics().widthPixels;
		int screenHeight = getResources().getDisplayMetrics().heightPixels;
		GeoPoint centerMapGeoPoint = mapView.getProjection().fromPixels(
				screenWidth / 2, screenHeight / 2);
		// Coordinates come in microdegrees, e.g. 40416775 / 1E6 = 40.416775 degrees.
		double lat = centerMapGeoPoint.getLatitudeE6() / 1E6;
		double lon = centerMapGeoPoint.getLongitudeE6() / 1E6;

		searchTask = new PlacesSearchTask(this, lat, lon);
		searchTask.execute();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.google_maps);

		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		// Get connection status and GPS location

		connectivityChecker = new ConnectivityChecker(getApplicationContext());
		internetConnected = connectivityChecker.isConnected();

		// Without a connection, gpsTracker and the map fields stay null and the search button gets
		// no listener.
		if (!internetConnected) {
			dialogs.show(this, "Internet Connection Error",
					"Please connect to working Internet connection", false);
		} else {
			gpsTracker = new GPSTracker(this);
			// check if GPS enabled
			if (gpsTracker.canGetLocation()) {

				mapView = (MapView) findViewById(R.id.mapview);
				searchButton = (ImageButton) findViewById(R.id.ibSearch);

				searchButton.setOnClickListener(this);

				mapController = mapView.getController();
				mapView.setBuiltInZoomControls(true);
				mapView.setSaveEnabled(true);

				myLocationOverlay = new MyLocationOverlay(this, mapView);
				myLocationOverlay.disableCompass();
				myLocationOverlay.enableMyLocation();
				mapView.getOverlays().add(myLocationOverlay);

				mapController.setZoom(15);
				// Degrees are scaled to microdegrees for GeoPoint; the int cast truncates beyond
				// the sixth decimal.
				GeoPoint geoPoint = new GeoPoint((int) (gpsTracker
						.getLatitude() * 1e6), (int) (gpsTracker.getLongitude() * 1e6));
				mapController.animateTo(geoPoint);

				// The initial search passes zero coordinates, unlike the button path, which passes
				// the map center.
				searchTask = new PlacesSearchTask(this, 0, 0);
				searchTask.execute();
			} else {
				// can't get location
				// GPS or Network is not enabled
				// Ask user to enable GPS/network in settings
				dialogs.show(this, "GPS Status",
						"Couldn't get location information. Please enable GPS",
						false);
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Both fields are set only on the success path of onCreate, hence the null checks.
		if (gpsTracker != null)
			gpsTracker.stopUsingGPS();
		if (myLocationOverlay != null)
			myLocationOverlay.disableMyLocation();
	}

	@Override
	protected boolean isRouteDisplayed() {
		return false;
	}
	
	ArrayList<GeoPoint> routePoints = new ArrayList<GeoPoint>();
}
