/*
 * Reads start and end coordinates from the intent and asks AMap's RouteSearch for a driving route
 * in the background while the progress indicator shows. The drive callback hides the indicator. It
 * then either toasts that no path was found, or draws the first path on the cleared map, zooms to
 * it and writes its time and length underneath. The overrides below pass the activity's lifecycle
 * calls on to the MapView, which needs them.
 */
package com.dradario.rhy.CX.v3.util.Baidu;

import android.os.Bundle;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.overlay.DrivingRouteOverlay;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.dradario.rhy.CX.R;
import com.dradario.rhy.CX.v3.BaseFragmentActivity;

/**
 * Navigation from (slat, slon) to (elat, elon): plans the driving route, draws it on the map and
 * shows its time and length.
 */
public class BasicNaviActivity extends BaseFragmentActivity {
    private MapView mapView;
    private AMap aMap;
    private TextView navi_info_tv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_basic_navi);
        initTopBarForLeft("导航");
        mapView = (MapView) findViewById(R.id.navi_map);
        navi_info_tv = (TextView) findViewById(R.id.navi_info_tv);
        // The MapView must get onCreate with the saved state before getMap is called.
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();

        // A missing extra reads as 0, so a screen opened without coordinates plans from or to (0,
        // 0).
        LatLonPoint start = new LatLonPoint(getIntent().getDoubleExtra("slat", 0d),
                getIntent().getDoubleExtra("slon", 0d));
        LatLonPoint end = new LatLonPoint(getIntent().getDoubleExtra("elat", 0d),
                getIntent().getDoubleExtra("elon", 0d));

        RouteSearch routeSearch = new RouteSearch(this);
        routeSearch.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {
            // Only a driving route is requested, so the bus and walk callbacks have nothing to
            // handle.
            @Override
            public void onBusRouteSearched(BusRouteResult result, int errorCode) {
            }

            @Override
            public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
                showProgressBar(false);
                // AMap's services report success as 1000. Any other code, a null result or an
                // empty path list ends with the toast and leaves the map unchanged.
                if (errorCode != 1000 || result == null || result.getPaths() == null
                        || result.getPaths().isEmpty()) {
                    showToast("规划未找到路径");
                    return;
                }
                // Only the first returned path is drawn, even when there are several.
                DrivePath path = result.getPaths().get(0);
                // Clearing first removes the overlay of any earlier route before the new one is
                // added.
                aMap.clear();
                DrivingRouteOverlay overlay = new DrivingRouteOverlay(BasicNaviActivity.this, aMap,
                        path, result.getStartPos(), result.getTargetPos());
                overlay.addToMap();
                overlay.zoomToSpan();
                // Duration in seconds and distance in metres are truncated to int for the
                // formatters. For example, 3900 s and 12345 m give 1小时5分钟(12.3公里).
                navi_info_tv.setText(AMapUtil.getFriendlyTime((int) path.getDuration()) + "("
                        + AMapUtil.getFriendlyLength((int) path.getDistance()) + ")");
            }

            @Override
            public void onWalkRouteSearched(WalkRouteResult result, int errorCode) {
            }
        });
        // The indicator stays up until onDriveRouteSearched hides it, whatever the outcome.
        showProgressBar(true);
        // The result does not come back from this call; it arrives in onDriveRouteSearched above.
        routeSearch.calculateDriveRouteAsyn(new RouteSearch.DriveRouteQuery(
                new RouteSearch.FromAndTo(start, end), RouteSearch.DrivingDefault, null, null, ""));
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // Forwarding onDestroy lets the MapView release its resources along with the screen.
        super.onDestroy();
        mapView.onDestroy();
    }
}
