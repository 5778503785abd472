// Stand-in for the AMap SDK class com.amap.api.services.route.BusPath.
package com.amap.api.services.route;

import java.util.ArrayList;
import java.util.List;

public class BusPath extends Path {
    private final List<BusStep> steps = new ArrayList<BusStep>();

    BusPath(float distance, long duration) {
        super(distance, duration);
    }

    public List<BusStep> getSteps() {
        return steps;
    }
}
