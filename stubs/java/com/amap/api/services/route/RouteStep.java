// Stand-in for the AMap SDK's route steps: one leg of a path, its instruction and length.
package com.amap.api.services.route;

import java.io.Serializable;

public class RouteStep implements Serializable {
    private final String instruction;
    private final float distance;

    RouteStep(String instruction, float distance) {
        this.instruction = instruction;
        this.distance = distance;
    }

    public String getInstruction() {
        return instruction;
    }

    /** Metres. */
    public float getDistance() {
        return distance;
    }
}
