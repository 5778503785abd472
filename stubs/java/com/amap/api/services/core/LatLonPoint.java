// Stand-in for the AMap SDK class com.amap.api.services.core.LatLonPoint.
package com.amap.api.services.core;

import java.io.Serializable;

/**
 * Serializable here, whereas the SDK's LatLonPoint is Parcelable.
 */
public class LatLonPoint implements Serializable {
    private final double latitude;
    private final double longitude;

    public LatLonPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
