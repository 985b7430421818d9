package com.google.android.maps;

import android.app.Activity;

/** Stand-in for the Google Maps add-on's MapActivity, which can't be had here. */
public abstract class MapActivity extends Activity {
	protected abstract boolean isRouteDisplayed();
}
