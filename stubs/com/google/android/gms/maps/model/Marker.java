// Stand-in for Google Maps' Marker: a marker kept on a GoogleMap stand-in until it is removed.
package com.google.android.gms.maps.model;

import java.util.List;

public final class Marker {
	public final MarkerOptions options;
	private final List<Marker> map;

	public Marker(List<Marker> map, MarkerOptions options) {
		this.map = map;
		this.options = options;
	}

	public void remove() {
		map.remove(this);
	}
}
