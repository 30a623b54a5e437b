/*
 * Stand-in for the Google Maps v1 add-on (a map renderer and service that is not rebuilt here):
 * it draws no map and only keeps what the app sets, so it can be read back.
 */
package com.google.android.maps;

public class OverlayItem {
	private final GeoPoint point;

	/**
	 * Title and snippet are dropped; the add-on keeps them for getTitle and getSnippet.
	 */
	public OverlayItem(GeoPoint point, String title, String snippet) {
		this.point = point;
	}

	public GeoPoint getPoint() {
		return point;
	}
}
