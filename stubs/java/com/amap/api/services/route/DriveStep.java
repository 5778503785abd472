// Stand-in for the AMap SDK class com.amap.api.services.route.DriveStep: one leg of a path.
package com.amap.api.services.route;

public class DriveStep extends RouteStep {
    DriveStep(String instruction, float distance) {
        super(instruction, distance);
    }
}
