// Stand-in for the AMap SDK class com.amap.api.maps.overlay.RouteOverlay: a route from start to
// target that goes into its AMap's overlay list; it draws nothing.
package com.amap.api.maps.overlay;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;

public class RouteOverlay {
    protected final Context context;
    protected final AMap map;
    protected final LatLonPoint start;
    protected final LatLonPoint target;

    public RouteOverlay(Context context, AMap map, LatLonPoint start, LatLonPoint target) {
        this.context = context;
        this.map = map;
        this.start = start;
        this.target = target;
    }

    public void addToMap() {
        if (!map.getOverlays().contains(this)) {
            map.getOverlays().add(this);
        }
    }

    public void removeFromMap() {
        map.getOverlays().remove(this);
    }

    /** Moves the camera to the middle of start and target. */
    public void zoomToSpan() {
        map.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(
                (start.getLatitude() + target.getLatitude()) / 2,
                (start.getLongitude() + target.getLongitude()) / 2)));
    }
}
