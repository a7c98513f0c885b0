// Stand-in for Google Maps' CameraUpdate: where the camera is asked to go, a position or bounds,
// and for bounds the map size and padding that they are fitted to.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdate {
	public final CameraPosition position;
	public final LatLngBounds bounds;
	public final int width, height, padding;

	CameraUpdate(CameraPosition position, LatLngBounds bounds, int width, int height, int padding) {
		this.position = position;
		this.bounds = bounds;
		this.width = width;
		this.height = height;
		this.padding = padding;
	}
}
