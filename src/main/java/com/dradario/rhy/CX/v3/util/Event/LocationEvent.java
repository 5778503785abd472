package com.dradario.rhy.CX.v3.util.Event;

/**
 * Posted when a new location fix names a district.
 */
public class LocationEvent {
    private String district;

    public LocationEvent(String district) {
        this.district = district;
    }

    public String getDistrict() {
        return district;
    }
}
