// Stand-in for the AMap SDK class com.amap.api.services.route.BusStep: one leg of a path.
package com.amap.api.services.route;

import java.io.Serializable;

public class BusStep implements Serializable {
    private final String instruction;
    private final float distance;

    BusStep(String instruction, float distance) {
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
