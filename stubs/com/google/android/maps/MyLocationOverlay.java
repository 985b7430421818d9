package com.google.android.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;

/**
 * Stand-in for the Google Maps add-on's MyLocationOverlay: while enabled it listens to GPS and draws
 * the device's last known fix as a cyan dot. It has no compass.
 */
public class MyLocationOverlay extends Overlay {
	private final LocationManager locationManager;
	private final LocationListener listener;
	private boolean enabled;

	public MyLocationOverlay(Context context, MapView mapView) {
		locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		listener = fix -> mapView.postInvalidate();
	}

	public boolean enableMyLocation() {
		locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, listener);
		// This stub always returns true, while the add-on's overlay returns false when it could
		// enable no location provider.
		return enabled = true;
	}

	public void disableMyLocation() {
		locationManager.removeUpdates(listener);
		enabled = false;
	}

	public void disableCompass() {
	}

	@Override
	public void draw(Canvas canvas, MapView mapView, boolean shadow) {
		Location fix = enabled ? locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER) : null;
		if (fix != null) {
			Point point = mapView.getProjection().toPixels(new GeoPoint(
					(int) (fix.getLatitude() * 1e6), (int) (fix.getLongitude() * 1e6)), null);
			Paint paint = new Paint();
			paint.setColor(Color.CYAN);
			canvas.drawCircle(point.x, point.y, 12, paint);
		}
	}
}
