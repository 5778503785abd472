// Stand-in for the AMap SDK class com.amap.api.maps.CameraUpdate: where the camera goes.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

public class CameraUpdate {
    final LatLng target;

    CameraUpdate(LatLng target) {
        this.target = target;
    }
}
