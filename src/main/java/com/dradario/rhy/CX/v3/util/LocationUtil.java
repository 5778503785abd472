/*
 * Converts a GCJ-02 point to BD-09 by adjusting its radius and angle, then adding fixed offsets.
 */
package com.dradario.rhy.CX.v3.util;

public class LocationUtil {
    private static final double X_PI = Math.PI * 3000.0 / 180.0;

    /**
     * Converts GCJ-02 (AMap) to BD-09; returns {lat, lon}.
     */
    public static double[] bd_encrypt(double lat, double lon) {
        double x = lon;
        double y = lat;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * X_PI);
        double bdLon = z * Math.cos(theta) + 0.0065;
        double bdLat = z * Math.sin(theta) + 0.006;
        // Returned latitude first, in the same order as the arguments.
        return new double[]{bdLat, bdLon};
    }
}
