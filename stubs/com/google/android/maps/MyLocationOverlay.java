package com.google.android.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationManager;

/**
 * Stand-in for the Google Maps add-on's MyLocationOverlay: once enabled it draws the device's last
 * known GPS fix as a cyan dot. It has no compass.
 */
public class MyLocationOverlay extends Overlay {
	private final LocationManager locationManager;
	private boolean enabled;

	public MyLocationOverlay(Context context, MapView mapView) {
		locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	public boolean enableMyLocation() {
		return enabled = true;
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
