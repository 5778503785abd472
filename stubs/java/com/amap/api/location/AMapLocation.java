// Stand-in for the AMap SDK class com.amap.api.location.AMapLocation: one fix, or an error code and its text.
package com.amap.api.location;

public class AMapLocation {
    /**
     * A plain object here, whereas the SDK's AMapLocation extends android.location.Location.
     */
    int errorCode;
    String errorInfo = "success";
    double latitude;
    double longitude;
    String address;
    String country;
    String province;
    String city;
    String district;
    String street;
    String streetNum;

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getAddress() {
        return address;
    }

    public String getCountry() {
        return country;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }

    public String getStreetNum() {
        return streetNum;
    }
}
