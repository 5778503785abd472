// Stand-in for the AMap SDK class com.amap.api.maps.overlay.WalkRouteOverlay.
package com.amap.api.maps.overlay;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.WalkPath;

public class WalkRouteOverlay extends RouteOverlay {
    private final WalkPath path;

    /**
     * The path is only stored, whereas the SDK overlay draws its line.
     */
    public WalkRouteOverlay(Context context, AMap map, WalkPath path, LatLonPoint start, LatLonPoint target) {
        super(context, map, start, target);
        this.path = path;
    }

    public WalkPath getPath() {
        return path;
    }
}
