// Stand-in for the AMap SDK class com.amap.api.maps.model.Marker: a marker the AMap holds.
package com.amap.api.maps.model;

import com.amap.api.maps.AMap;

public class Marker {
    private final AMap map;
    private final MarkerOptions options;

    /** Made by AMap.addMarker. */
    public Marker(AMap map, MarkerOptions options) {
        this.map = map;
        this.options = options;
    }

    public String getTitle() {
        return options.title;
    }

    public BitmapDescriptor getIcon() {
        return options.icon;
    }

    /** Puts the map's info window view for this marker on the MapView. */
    public void showInfoWindow() {
        map.showInfoWindow(this);
    }
}
