// Stand-in for the AMap SDK class com.amap.api.maps.overlay.DrivingRouteOverlay.
package com.amap.api.maps.overlay;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;

public class DrivingRouteOverlay extends RouteOverlay {
    private final DrivePath path;

    /**
     * The path is only stored, whereas the SDK overlay draws its line.
     */
    public DrivingRouteOverlay(Context context, AMap map, DrivePath path, LatLonPoint start, LatLonPoint target) {
        super(context, map, start, target);
        this.path = path;
    }

    public DrivePath getPath() {
        return path;
    }
}
