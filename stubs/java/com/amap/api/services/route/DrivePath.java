// Stand-in for the AMap SDK class com.amap.api.services.route.DrivePath.
package com.amap.api.services.route;

import java.util.ArrayList;
import java.util.List;

public class DrivePath extends Path {
    private final List<DriveStep> steps = new ArrayList<DriveStep>();

    DrivePath(float distance, long duration) {
        super(distance, duration);
    }

    public List<DriveStep> getSteps() {
        return steps;
    }
}
