/*
 * Starts the app by asking the AMap location client for a single fix that includes address
 * details. The listener stores a successful fix's coordinates and area names in MyApplication.sp,
 * stops the client and shows HomeFragment in main_container. Only then does it post the district
 * as a LocationEvent. A failed fix still shows the home tab, but no event is posted. The client is
 * created in onCreate and released in onDestroy.
 */
package com.dradario.rhy.CX.v3.activity;

import android.os.Bundle;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.dradario.rhy.CX.MyApplication;
import com.dradario.rhy.CX.R;
import com.dradario.rhy.CX.v3.BaseFragmentActivity;
import com.dradario.rhy.CX.v3.fragment.HomeFragment;
import com.dradario.rhy.CX.v3.util.Event.LocationEvent;

import de.greenrobot.event.EventBus;

/**
 * Launcher: takes one location fix, stored in shared preferences and posted as LocationEvent,
 * then shows the home tab.
 */
public class MainActivity extends BaseFragmentActivity {

    private AMapLocationClient mLocationClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        location();
    }

    private void location() {
        mLocationClient = new AMapLocationClient(this);
        mLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                if (amapLocation != null) {
                    if (amapLocation.getErrorCode() == 0) {
                        // Coordinates become strings through + "", so 30.5 is stored as "30.5".
                        // commit writes synchronously, so any code that reads preferences after
                        // this line sees the values.
                        MyApplication.sp.edit().putString("latitude", amapLocation.getLatitude() + "")
                                .putString("longitude", amapLocation.getLongitude() + "")
                                .putString("province", amapLocation.getProvince())
                                .putString("city", amapLocation.getCity())
                                .putString("district", amapLocation.getDistrict()).commit();
                    }
                    // One fix is enough, whether it succeeded or not; the home tab then loads with it,
                    // and is registered before the fix's district is posted to it.
                    mLocationClient.stopLocation();
                    // commitNow, unlike commit, attaches the fragment before it returns. The post
                    // below relies on this.
                    getSupportFragmentManager().beginTransaction()
                            .replace(R.id.main_container, HomeFragment.newInstance())
                            .commitNow();
                    if (amapLocation.getErrorCode() == 0) {
                        EventBus.getDefault().post(new LocationEvent(amapLocation.getDistrict()));
                    }
                }
            }
        });
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setNeedAddress(true);
        // With once-location set, the client delivers a single result, and the listener stops it
        // anyway.
        option.setOnceLocation(true);
        mLocationClient.setLocationOption(option);
        mLocationClient.startLocation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the client built in location(), which onCreate always calls.
        mLocationClient.onDestroy();
    }
}
