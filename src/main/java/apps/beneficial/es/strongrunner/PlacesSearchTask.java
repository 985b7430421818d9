/*
 * Runs one nearby search off the main thread and shows its result on the GoogleMaps activity. The
 * constructor builds the request URL from the preferences and a point. doInBackground fetches the
 * JSON and turns it into microdegree points. onPostExecute, back on the main thread, either shows
 * an error dialog or replaces the activity's routePoints and the map's overlays. A null result
 * stands for every kind of failure.
 */
package apps.beneficial.es.strongrunner;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.AsyncTask;
import android.preference.PreferenceManager;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapView;
import com.google.android.maps.Overlay;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/**
 * Asks the Places nearby search for medical centres around a point and marks them on the map.
 * The point 0,0 stands for the user's own fix.
 */
public class PlacesSearchTask extends AsyncTask<Void, Void, ArrayList<GeoPoint>> {
	private static final int RADIUS_METERS = 5000;

	private final GoogleMaps activity;
	private final String url;

	public PlacesSearchTask(GoogleMaps activity, double lat, double lon) {
		this.activity = activity;
		if (lat == 0 && lon == 0) {
			lat = activity.gpsTracker.getLatitude();
			lon = activity.gpsTracker.getLongitude();
		}
		// A run points the search at another server through the default preferences.
		String baseUrl = PreferenceManager.getDefaultSharedPreferences(activity)
				.getString("places_url", activity.getString(R.string.places_url));
		// For 40.4168,-3.7038 this appends ?location=40.4168,-3.7038&radius=5000&type=hospital to
		// the base URL.
		url = baseUrl + "?location=" + lat + "," + lon + "&radius=" + RADIUS_METERS
				+ "&type=hospital";
	}

	@Override
	protected ArrayList<GeoPoint> doInBackground(Void... params) {
		try (InputStream in = new URL(url).openStream()) {
			// The \A delimiter matches only at the start of input, so next() reads the whole body
			// as one string.
			JSONObject answer = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
			String status = answer.getString("status");
			// ZERO_RESULTS goes on to an empty list, which clears the markers; any status other
			// than OK counts as a failure.
			if (!status.equals("OK") && !status.equals("ZERO_RESULTS"))
				return null;
			JSONArray results = answer.getJSONArray("results");
			ArrayList<GeoPoint> places = new ArrayList<GeoPoint>();
			for (int i = 0; i < results.length(); i++) {
				JSONObject location = results.getJSONObject(i).getJSONObject("geometry")
						.getJSONObject("location");
				// Degrees are multiplied by 1e6 and cast to int, so the fraction is cut toward
				// zero: -3.7038 gives about -3703800.
				places.add(new GeoPoint((int) (location.getDouble("lat") * 1e6),
						(int) (location.getDouble("lng") * 1e6)));
			}
			return places;
		} catch (IOException | JSONException e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected void onPostExecute(ArrayList<GeoPoint> places) {
		// A null list comes from a bad status, a network error or a JSON error; in that case the
		// old markers stay.
		if (places == null) {
			activity.dialogs.show(activity, "Search Error",
					"Couldn't get the medical centres nearby", false);
			return;
		}
		// The list is refilled in place, so the activity keeps the same list object.
		activity.routePoints.clear();
		activity.routePoints.addAll(places);
		List<Overlay> overlays = activity.mapView.getOverlays();
		// The old markers are dropped, and the location overlay is added first so the red dots are
		// drawn after it.
		overlays.clear();
		overlays.add(activity.myLocationOverlay);
		overlays.add(new MarkersOverlay(places));
		activity.mapView.invalidate();
	}

	/** Draws a red dot on each place. */
	static class MarkersOverlay extends Overlay {
		private final List<GeoPoint> places;
		private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

		MarkersOverlay(List<GeoPoint> places) {
			this.places = places;
			paint.setColor(Color.RED);
		}

		@Override
		public void draw(Canvas canvas, MapView mapView, boolean shadow) {
			// One Point is reused for every place, because toPixels fills in the Point it is
			// given.
			Point point = new Point();
			for (GeoPoint place : places) {
				mapView.getProjection().toPixels(place, point);
				// Each marker is a circle with a radius of 10 pixels.
				canvas.drawCircle(point.x, point.y, 10, paint);
			}
		}
	}
}
