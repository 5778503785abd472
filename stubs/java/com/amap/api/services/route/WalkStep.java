// Stand-in for the AMap SDK class com.amap.api.services.route.WalkStep: one leg of a path.
package com.amap.api.services.route;

public class WalkStep extends RouteStep {
    WalkStep(String instruction, float distance) {
        super(instruction, distance);
    }
}
