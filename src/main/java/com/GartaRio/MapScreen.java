/*
 * Shows a Google map and, when the launching intent carries latitude and longitude as strings,
 * places one pin there. The strings are parsed to floats and turned into a GeoPoint through the
 * nested LatLonPoint. The point is wrapped in an overlay item and added to the map's overlay list,
 * and the map then animates to it at zoom 15.
 */
package com.GartaRio;

import android.graphics.drawable.Drawable;
import android.os.Bundle;

import com.Util.MyItemizedOverlay;
import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapActivity;
import com.google.android.maps.MapController;
import com.google.android.maps.MapView;
import com.google.android.maps.Overlay;
import com.google.android.maps.OverlayItem;

import java.util.List;

public class MapScreen extends MapActivity {
	private MapView mapView;
	int zoomLevel;
	List<Overlay> mapOverlays;
	Drawable drawable;
	MyItemizedOverlay itemizedOverlay;

	@Override
	protected boolean isRouteDisplayed() {
		return false;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mapscreen);		
		mapView = (MapView) findViewById(R.id.mapview);
		mapView.setBuiltInZoomControls(true);
		mapOverlays = mapView.getOverlays();
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			String lats = (String)extras.getSerializable("latitude");
			String lngs = (String) extras.getSerializable("longitude");
			// Both strings must be present and non-empty; otherwise the map opens with no pin at
			// its default position. Text that is not a number makes Float.valueOf throw.
			if(lats != null && lats.length() > 0 && lngs != null && lngs.length() > 0){
				float lat = Float.valueOf(lats.trim());
				float lng = Float.valueOf(lngs.trim());
			drawable = this.getResources().getDrawable(R.drawable.pin_current);
		    itemizedOverlay = new MyItemizedOverlay(drawable,mapView);
			GeoPoint point = new LatLonPoint(lat, lng);
		    OverlayItem overlayItem = new OverlayItem(point, "", "");		
		    itemizedOverlay.addOverlay(overlayItem);
		    // The overlay must be in the map's overlay list for the pin to be drawn.
		    mapOverlays.add(itemizedOverlay);
		    MapController mc = mapView.getController();
	        mc.animateTo(point);	        
	        mc.setZoom(15);
			}
		}
	}
	
	/**
	 * GeoPoint stores whole microdegrees, so each degree value is multiplied by one million and
	 * truncated toward zero, for example 1.5 becoming 1500000.
	 */
	private static final class LatLonPoint extends GeoPoint {

	    public LatLonPoint(double latitude, double longitude) {
	        super((int) (latitude*1E6), (int) (longitude*1E6));
	    }
	}
}
