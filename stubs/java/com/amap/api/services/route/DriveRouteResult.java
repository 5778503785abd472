// Stand-in for the AMap SDK class com.amap.api.services.route.DriveRouteResult.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

public class DriveRouteResult extends RouteResult {
    private final List<DrivePath> paths = new ArrayList<DrivePath>();
    private final float taxiCost;

    DriveRouteResult(LatLonPoint startPos, LatLonPoint targetPos, float taxiCost) {
        super(startPos, targetPos);
        this.taxiCost = taxiCost;
    }

    public List<DrivePath> getPaths() {
        return paths;
    }

    /** Yuan. */
    public float getTaxiCost() {
        // Worked out by RouteSearch.taxiCost from straight-line metres, not by AMap's service.
        return taxiCost;
    }
}
