/*
 * Plain bean for a city of the lettered list: its name plus latitude and longitude. The
 * coordinates stay 0 until set.
 */
package com.dradario.rhy.CX.v4.bean;

/**
 * A city of the lettered list, with its position.
 */
public class CityBean {
    private String name;
    private double latitude;
    private double longitude;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
