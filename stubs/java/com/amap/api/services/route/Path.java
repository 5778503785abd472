// Stand-in for the AMap SDK class com.amap.api.services.route.Path: a route's length and duration.
package com.amap.api.services.route;

import java.io.Serializable;

public class Path implements Serializable {
    private final float distance;
    private final long duration;

    Path(float distance, long duration) {
        this.distance = distance;
        this.duration = duration;
    }

    /** Metres. */
    public float getDistance() {
        return distance;
    }

    /** Seconds. */
    public long getDuration() {
        return duration;
    }
}
