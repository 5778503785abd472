/*
 * Plain data holder with no logic: an area's id and name plus its latitude and longitude. All four
 * are kept as strings, so any numeric use of the coordinates needs parsing first.
 */
package com.dradario.rhy.CX.v3.bean;

/**
 * An area of one level (province, city or district).
 */
public class AreaBean {
    private String areaId;
    private String name;
    private String latitude;
    private String longitude;

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
