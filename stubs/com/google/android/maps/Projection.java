package com.google.android.maps;

import android.graphics.Point;

/**
 * Stand-in for the Google Maps add-on's Projection: screen pixels to microdegrees and back, on a
 * flat map where the world's 360 degrees span 256 * 2^zoom pixels, with the map's centre in the
 * middle of the view.
 */
public class Projection {
	private final MapView mapView;

	Projection(MapView mapView) {
		this.mapView = mapView;
	}

	private double microdegreesPerPixel() {
		return 360e6 / (256 << mapView.zoom);
	}

	public GeoPoint fromPixels(int x, int y) {
		double scale = microdegreesPerPixel();
		return new GeoPoint(
				(int) (mapView.center.getLatitudeE6() - (y - mapView.getHeight() / 2) * scale),
				(int) (mapView.center.getLongitudeE6() + (x - mapView.getWidth() / 2) * scale));
	}

	public Point toPixels(GeoPoint point, Point out) {
		double scale = microdegreesPerPixel();
		if (out == null)
			out = new Point();
		out.x = mapView.getWidth() / 2
				+ (int) ((point.getLongitudeE6() - mapView.center.getLongitudeE6()) / scale);
		out.y = mapView.getHeight() / 2
				- (int) ((point.getLatitudeE6() - mapView.center.getLatitudeE6()) / scale);
		return out;
	}
}
