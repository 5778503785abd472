// Stand-in for the AMap SDK class com.amap.api.services.route.BusStep: one leg of a path.
package com.amap.api.services.route;

public class BusStep extends RouteStep {
    BusStep(String instruction, float distance) {
        super(instruction, distance);
    }
}
