// Stand-in for the AMap SDK class com.amap.api.services.route.WalkPath.
package com.amap.api.services.route;

import java.util.ArrayList;
import java.util.List;

/**
 * No setSteps here, unlike the SDK.
 */
public class WalkPath extends Path {
    private final List<WalkStep> steps = new ArrayList<WalkStep>();

    WalkPath(float distance, long duration) {
        super(distance, duration);
    }

    public List<WalkStep> getSteps() {
        return steps;
    }
}
