/*
 * Stand-in for the Google Maps v1 add-on (a map renderer and service that is not rebuilt here):
 * it draws no map and only keeps what the app sets, so it can be read back.
 */
package com.google.android.maps;

public class MapController {
	private final MapView mapView;

	MapController(MapView mapView) {
		this.mapView = mapView;
	}

	public void animateTo(GeoPoint point) {
		mapView.center = point;
	}

	/**
	 * Keeps any level; the add-on clamps it.
	 */
	public int setZoom(int zoomLevel) {
		mapView.zoomLevel = zoomLevel;
		return zoomLevel;
	}
}
