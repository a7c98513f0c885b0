// Stand-in for Google Maps' Polyline: a line on a GoogleMap stand-in. getPoints hands out a copy,
// and setPoints replaces the line's points.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {
	private List<LatLng> points;
	public final int color;
	public final float width;

	public Polyline(PolylineOptions options) {
		points = new ArrayList<LatLng>(options.points);
		color = options.color;
		width = options.width;
	}

	public List<LatLng> getPoints() {
		return new ArrayList<LatLng>(points);
	}

	public void setPoints(List<LatLng> newPoints) {
		points = new ArrayList<LatLng>(newPoints);
	}
}
