// Stand-in for the AMap SDK class com.amap.api.services.route.BusRouteResult.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

public class BusRouteResult extends RouteResult {
    private final List<BusPath> paths = new ArrayList<BusPath>();

    BusRouteResult(LatLonPoint startPos, LatLonPoint targetPos) {
        super(startPos, targetPos);
    }

    public List<BusPath> getPaths() {
        return paths;
    }
}
