// Stand-in for the AMap SDK class com.amap.api.services.route.RouteSearch. No route server: the
// answer is one straight leg from start to target, timed at the mode's speed.
package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

public class RouteSearch {
    public static final int BusDefault = 0;
    public static final int DrivingDefault = 0;
    public static final int WalkDefault = 0;

    /** AMap's codes: success, and no route between the points. */
    static final int CODE_OK = 1000;
    static final int CODE_NO_ROUTE = 3003;
    static final String INSTRUCTION = "从起点出发，直行到达终点";

    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int errorCode);

        void onDriveRouteSearched(DriveRouteResult result, int errorCode);

        void onWalkRouteSearched(WalkRouteResult result, int errorCode);
    }

    public static class FromAndTo {
        private final LatLonPoint from;
        private final LatLonPoint to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }
    }

    public static class BusRouteQuery {
        private final FromAndTo fromAndTo;

        /**
         * Mode, city and night flag are ignored here, while the SDK plans the transit route with
         * them.
         */
        public BusRouteQuery(FromAndTo fromAndTo, int mode, String city, int nightflag) {
            this.fromAndTo = fromAndTo;
        }
    }

    public static class DriveRouteQuery {
        private final FromAndTo fromAndTo;

        /**
         * Strategy, waypoints, avoid areas and avoid road are all ignored here, unlike the SDK.
         */
        public DriveRouteQuery(FromAndTo fromAndTo, int mode, List<LatLonPoint> passedByPoints,
                               List<List<LatLonPoint>> avoidpolygons, String avoidRoad) {
            this.fromAndTo = fromAndTo;
        }
    }

    public static class WalkRouteQuery {
        private final FromAndTo fromAndTo;

        public WalkRouteQuery(FromAndTo fromAndTo, int mode) {
            this.fromAndTo = fromAndTo;
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnRouteSearchListener listener;

    /**
     * The context is unused, and no request leaves the device.
     */
    public RouteSearch(Context context) {
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    public void calculateBusRouteAsyn(BusRouteQuery query) {
        final FromAndTo ft = query.fromAndTo;
        BusRouteResult result = null;
        // Whether a route exists is decided only by hasRoute, and the result is built on the
        // calling thread before being posted.
        if (hasRoute(ft)) {
            float m = distance(ft.from, ft.to);
            result = new BusRouteResult(ft.from, ft.to);
            BusPath path = new BusPath(m, duration(m, 20));
            path.getSteps().add(new BusStep(INSTRUCTION, m));
            result.getPaths().add(path);
        }
        final BusRouteResult answer = result;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onBusRouteSearched(answer, answer == null ? CODE_NO_ROUTE : CODE_OK);
                }
            }
        });
    }

    public void calculateDriveRouteAsyn(DriveRouteQuery query) {
        final FromAndTo ft = query.fromAndTo;
        DriveRouteResult result = null;
        if (hasRoute(ft)) {
            float m = distance(ft.from, ft.to);
            result = new DriveRouteResult(ft.from, ft.to, taxiCost(m));
            DrivePath path = new DrivePath(m, duration(m, 40));
            path.getSteps().add(new DriveStep(INSTRUCTION, m));
            result.getPaths().add(path);
        }
        final DriveRouteResult answer = result;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onDriveRouteSearched(answer, answer == null ? CODE_NO_ROUTE : CODE_OK);
                }
            }
        });
    }

    public void calculateWalkRouteAsyn(WalkRouteQuery query) {
        final FromAndTo ft = query.fromAndTo;
        WalkRouteResult result = null;
        if (hasRoute(ft)) {
            float m = distance(ft.from, ft.to);
            result = new WalkRouteResult(ft.from, ft.to);
            WalkPath path = new WalkPath(m, duration(m, 5));
            path.getSteps().add(new WalkStep(INSTRUCTION, m));
            result.getPaths().add(path);
        }
        final WalkRouteResult answer = result;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onWalkRouteSearched(answer, answer == null ? CODE_NO_ROUTE : CODE_OK);
                }
            }
        });
    }

    /** Both points given and apart. */
    static boolean hasRoute(FromAndTo ft) {
        return ft != null && ft.from != null && ft.to != null
                && (ft.from.getLatitude() != ft.to.getLatitude()
                || ft.from.getLongitude() != ft.to.getLongitude());
    }

    /** Metres between two points on the earth, by the haversine formula. */
    static float distance(LatLonPoint a, LatLonPoint b) {
        double dLat = Math.toRadians(b.getLatitude() - a.getLatitude());
        double dLon = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(a.getLatitude())) * Math.cos(Math.toRadians(b.getLatitude()))
                * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        // Straight-line distance over a 6371 km sphere, not the length along roads that the SDK
        // reports.
        return (float) (2 * 6371000 * Math.asin(Math.sqrt(h)));
    }

    /** Seconds to cover the metres at the speed in km/h. */
    static long duration(float metres, int kmPerHour) {
        // Speeds are fixed per mode; for example, 10000 m at 40 km/h gives 10000 × 3.6 / 40 = 900
        // s.
        return Math.round(metres * 3.6 / kmPerHour);
    }

    /** Yuan: 13 up to 3 km, then 2.5 a km. */
    static float taxiCost(float metres) {
        float km = metres / 1000f;
        // This is a local formula, not AMap's fare; for example, 5000 m gives 13 + (5 − 3) × 2.5 =
        // 18 yuan.
        return km <= 3 ? 13f : 13f + (km - 3) * 2.5f;
    }
}
