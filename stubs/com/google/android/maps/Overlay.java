package com.google.android.maps;

import android.graphics.Canvas;

/** Stand-in for the Google Maps add-on's Overlay: something the MapView draws over the map. */
public abstract class Overlay {
	public void draw(Canvas canvas, MapView mapView, boolean shadow) {
	}
}
