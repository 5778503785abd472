// Stand-in for the AMap SDK class com.amap.api.services.route.WalkRouteResult.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * Paths start empty; the SDK adds setPaths.
 */
public class WalkRouteResult extends RouteResult {
    private final List<WalkPath> paths = new ArrayList<WalkPath>();

    WalkRouteResult(LatLonPoint startPos, LatLonPoint targetPos) {
        super(startPos, targetPos);
    }

    public List<WalkPath> getPaths() {
        return paths;
    }
}
