// Stand-in for the AMap SDK class com.amap.api.location.AMapLocationClient: the fix is the device's
// last known location (LocationManager), its address parts come from Android's Geocoder.
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class AMapLocationClient {
    /** AMap's code for a failed fix (no permission or no location). */
    static final int ERROR_NO_FIX = 12;

    private final Context context;
    private final Geocoder geocoder;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
        this.geocoder = new Geocoder(this.context, Locale.getDefault());
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    /** Posts one fix to the listener on the main thread, unless stopped before it runs. */
    public void startLocation() {
        started = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (started && listener != null) {
                    listener.onLocationChanged(locate());
                }
            }
        });
    }

    public void stopLocation() {
        started = false;
    }

    public boolean isStarted() {
        return started;
    }

    public void onDestroy() {
        started = false;
        listener = null;
    }

    /** The Geocoder that gives the address parts (tests reach its shadow through this). */
    public Geocoder getGeocoder() {
        return geocoder;
    }

    private AMapLocation locate() {
        AMapLocation result = new AMapLocation();
        Location best = lastKnownLocation();
        if (best == null) {
            result.errorCode = ERROR_NO_FIX;
            result.errorInfo = "定位失败，缺少定位权限或没有可用的位置信息";
            return result;
        }
        result.latitude = best.getLatitude();
        result.longitude = best.getLongitude();
        if (option.needAddress) {
            Address a = address(best);
            if (a != null) {
                result.country = a.getCountryName();
                result.province = a.getAdminArea();
                result.city = a.getLocality();
                result.district = a.getSubLocality();
                result.street = a.getThoroughfare();
                result.streetNum = a.getSubThoroughfare();
                result.address = a.getAddressLine(0);
            }
        }
        return result;
    }

    /** The most accurate last known location of all providers; null when there is none. */
    private Location lastKnownLocation() {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        for (String provider : lm.getAllProviders()) {
            Location l;
            try {
                l = lm.getLastKnownLocation(provider);
            } catch (SecurityException e) {
                l = null;
            }
            if (l != null && (best == null || (l.hasAccuracy()
                    && (!best.hasAccuracy() || l.getAccuracy() < best.getAccuracy())))) {
                best = l;
            }
        }
        return best;
    }

    @SuppressWarnings("deprecation")
    private Address address(Location l) {
        try {
            List<Address> list = geocoder.getFromLocation(l.getLatitude(), l.getLongitude(), 1);
            return list == null || list.isEmpty() ? null : list.get(0);
        } catch (IOException e) {
            return null;
        }
    }
}
