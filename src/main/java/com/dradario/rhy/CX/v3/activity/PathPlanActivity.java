/*
 * Plans a route from the user's position to a destination passed in the launching Intent, and
 * shows it on an AMap map. onCreate reads the destination extras and takes the start from the last
 * coordinates saved in MyApplication.sp. It then injects the views, wires one RouteSearch
 * listener, creates the map with a destination marker, starts a location client, and finally
 * simulates a drive-button click so a driving search runs at once. The location callback
 * overwrites curLatitude, curLongitude and mStartPoint, which later searches and both navigation
 * entry points read. Each route-type button starts an asynchronous search, and the listener either
 * draws the first path or fills the bus list.
 */
package com.dradario.rhy.CX.v3.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.overlay.DrivingRouteOverlay;
import com.amap.api.maps.overlay.WalkRouteOverlay;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;
import com.dradario.rhy.CX.MyApplication;
import com.dradario.rhy.CX.R;
import com.dradario.rhy.CX.v3.BaseFragmentActivity;
import com.dradario.rhy.CX.v3.util.Baidu.AMapUtil;
import com.dradario.rhy.CX.v3.util.Baidu.BasicNaviActivity;
import com.dradario.rhy.CX.v3.util.Baidu.BusResultListAdapter;
import com.dradario.rhy.CX.v3.util.Baidu.DriveRouteDetailActivity;
import com.dradario.rhy.CX.v3.util.Baidu.WalkRouteDetailActivity;
import com.dradario.rhy.CX.v3.util.LogUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * Also acts as the map's info-window adapter, so the destination marker's popup is the custom
 * layout built in getInfoWindow.
 */
public class PathPlanActivity extends BaseFragmentActivity implements View.OnClickListener, AMap.InfoWindowAdapter{
    private final static String TAG = "PathPlanActivity";
    @ViewInject(R.id.mapView)
    private MapView mapView;
    @ViewInject(R.id.drive_bt)
    private Button drive_bt;
    @ViewInject(R.id.transit_bt)
    private Button transit_bt;
    @ViewInject(R.id.walk_bt)
    private Button walk_bt;
    @ViewInject(R.id.daohang_bt)
    private Button daohang_bt;
    @ViewInject(R.id.bus_result_ll)
    private LinearLayout bus_result_ll;
    @ViewInject(R.id.bus_result_list)
    private ListView bus_result_list;
    @ViewInject(R.id.firstline_tv)
    private TextView firstline_tv;
    @ViewInject(R.id.secondline_tv)
    private TextView secondline_tv;
    @ViewInject(R.id.bottom_layout)
    private LinearLayout bottom_layout;
    @ViewInject(R.id.detail_ll)
    private LinearLayout detail_ll;
    /**
     * Obtained in initData, after mapView.onCreate; the search listener and marker code rely on it
     * being set before any search result arrives.
     */
    private AMap aMap;
    private RouteSearch mRouteSearch;
    private DriveRouteResult mDriveRouteResult;
    private BusRouteResult mBusRouteResult;
    private WalkRouteResult mWalkRouteResult;
    /**
     * Start of every route search: set from saved preferences in onCreate and replaced by the
     * first successful location fix.
     */
    private LatLonPoint mStartPoint;
    private LatLonPoint mEndPoint;
    /**
     * Start and end coordinates copied here by both navigation click handlers just before starting
     * BasicNaviActivity. Being static, they hold the last values written by any instance.
     */
    public static double slat;
    public static double slon;
    public static double elat;
    public static double elon;
    /**
     * Route-type selectors passed to searchRouteResult; only these three values choose a query
     * there.
     */
    private final int ROUTE_TYPE_BUS = 1;
    private final int ROUTE_TYPE_DRIVE = 2;
    private final int ROUTE_TYPE_WALK = 3;
    private String startCity;
    private String endcity;
    private String startAddress;
    private String endAddress;
    /**
     * Start position. It begins as the saved preference values and is updated by the location
     * callback, unlike latitude/longitude below, which hold the destination.
     */
    private double curLatitude;
    private double curLongitude;
    /**
     * Destination from the Intent. getDoubleExtra falls back to 0 for a missing extra, so an
     * absent coordinate puts the end point at 0,0.
     */
    private double latitude;
    private double longitude;
    private String shopname;
    /**
     * Created in location(); stopLocationListener stops and destroys it after the first non-null
     * callback or on pause.
     */
    public AMapLocationClient mLocationClient = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_pathplan);

        // All destination data comes from these extras; city and address are required, while the
        // shop name is optional.
        Intent myintent=getIntent();
        endcity=myintent.getStringExtra("cityname");
        endAddress=myintent.getStringExtra("address");
        latitude=myintent.getDoubleExtra("latitude",0d);
        longitude=myintent.getDoubleExtra("longitude",0d);
        shopname=myintent.getStringExtra("shopname");
        LogUtil.e(TAG,"城市名endcity="+endcity);
        LogUtil.e(TAG,"传入的地址名endAddress="+endAddress);
        LogUtil.e(TAG,"latitude=" + latitude);
        LogUtil.e(TAG,"longitude=" + longitude);

        // Without a city or address the activity closes before any view injection or map setup, so
        // nothing below runs.
        if(TextUtils.isEmpty(endcity)||TextUtils.isEmpty(endAddress)){
            finish();
            return;
        }
        if(TextUtils.isEmpty(shopname)){
            shopname="目的地";
        }
        // The defaults are used only when no position has been saved yet. Both strings are parsed
        // with Double.valueOf outside the try block, so a stored value that isn't a number throws
        // NumberFormatException here.
        String starlatitude = MyApplication.sp.getString("latitude", "24.1000000");
        String starlongitude = MyApplication.sp.getString("longitude", "115.2500000");

        curLatitude=Double.valueOf(starlatitude);
        curLongitude=Double.valueOf(starlongitude);
        mStartPoint = new LatLonPoint(Double.valueOf(starlatitude),Double.valueOf(starlongitude));// 起点
        mEndPoint = new LatLonPoint(latitude,longitude);//目的地
        // Must precede mapView.onCreate because ViewUtils.inject inside it assigns mapView and the
        // other annotated fields.
        initView();
        // Any exception from map creation, map setup or starting location shows a toast and closes
        // the activity; the return also skips the automatic drive search.
        try{
            mapView.onCreate(savedInstanceState);
            initData();
            location();
        }catch (Exception e){
            showToast("此手机型号不支持此功能");
            finish();
            return;
        }

        // Runs onClick with the drive button, highlighting it and starting a driving search. This
        // usually happens before the asynchronous location fix arrives, so the first route starts
        // from the saved coordinates.
        drive_bt.performClick();
    }

    private void initView(){
        ViewUtils.inject(this);

        // Only the three route-type buttons share this activity's onClick; the navigation button
        // gets its own listener below.
        drive_bt.setOnClickListener(this);
        transit_bt.setOnClickListener(this);
        walk_bt.setOnClickListener(this);
        // Publishes the current start and the destination both in static fields and as extras,
        // then opens turn-by-turn navigation. getInfoWindow repeats the same steps for the popup
        // icon.
        daohang_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slat=curLatitude;
                slon=curLongitude;
                elat=latitude;
                elon=longitude;
                LogUtil.e("slat="+slat);
                LogUtil.e("slon="+slon);
                LogUtil.e("elat="+elat);
                LogUtil.e("elon="+elon);
                startActivity(new Intent(PathPlanActivity.this, BasicNaviActivity.class)
                        .putExtra("slat",curLatitude)
                        .putExtra("slon",curLongitude)
                        .putExtra("elat",latitude)
                        .putExtra("elon",longitude));
            }
        });

        // One RouteSearch instance and listener serve all three route types; each callback clears
        // the map and hides the progress bar before checking the result.
        mRouteSearch = new RouteSearch(this);
        mRouteSearch.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {
            @Override
            public void onBusRouteSearched(BusRouteResult result, int errorCode) {
                showProgressBar(false);
                bottom_layout.setVisibility(View.GONE);
                aMap.clear();// 清理地图上的所有覆盖物
                // 1000 is the route service's success code; any other code, a null result, or an
                // empty path list all end in the same "no route found" toast.
                if (errorCode == 1000) {
                    if (result != null && result.getPaths() != null) {
                        bottom_layout.setVisibility(View.GONE);
                        if (result.getPaths().size() > 0) {
                            mBusRouteResult = result;
                            BusResultListAdapter bus_result_listAdapter = new BusResultListAdapter(
                                    PathPlanActivity.this, mBusRouteResult);
                            bus_result_list.setAdapter(bus_result_listAdapter);
                            bus_result_list.setVisibility(View.VISIBLE);
                        } else {
                            showToast("规划未找到路径");
                        }
                    } else {
                        showToast("规划未找到路径");
                    }
                } else {
                    showToast("规划未找到路径");
                }
            }

            @Override
            public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
                showProgressBar(false);
                aMap.clear();// 清理地图上的所有覆盖物
                // aMap.clear() also removed the destination marker, so it is re-added here with
                // the second icon (tag 1) before the route overlay is drawn.
                showendLocationOnMapViewWithPopupwinder(1);
                if (errorCode == 1000) {
                    if (result != null && result.getPaths() != null) {
                        if (result.getPaths().size() > 0) {
                            mDriveRouteResult = result;
                            // Only the first returned path is shown and handed to the detail
                            // screen; any other alternatives are ignored.
                            final DrivePath drivePath = mDriveRouteResult.getPaths().get(0);
                            DrivingRouteOverlay drivingRouteOverlay = new DrivingRouteOverlay(
                                    PathPlanActivity.this, aMap, drivePath, mDriveRouteResult.getStartPos(),
                                    mDriveRouteResult.getTargetPos());
                            // Removing before adding leaves only one copy of this overlay's
                            // elements. zoomToSpan then fits the camera to the whole route,
                            // overriding the centering done by the marker call above.
                            drivingRouteOverlay.removeFromMap();
                            drivingRouteOverlay.addToMap();
                            drivingRouteOverlay.zoomToSpan();

                            bottom_layout.setVisibility(View.VISIBLE);
                            // Distance and duration are truncated to whole numbers for AMapUtil's
                            // formatters, giving a line of the form "time(length)".
                            int dis = (int) drivePath.getDistance();
                            int dur = (int) drivePath.getDuration();
                            String des = AMapUtil.getFriendlyTime(dur) + "(" + AMapUtil.getFriendlyLength(dis) + ")";
                            firstline_tv.setText(des);
                            secondline_tv.setVisibility(View.VISIBLE);
                            bus_result_list.setVisibility(View.GONE);
                            // The taxi estimate is truncated, not rounded: a cost of 23.8 is shown
                            // as 23.
                            int taxiCost = (int) mDriveRouteResult.getTaxiCost();
                            secondline_tv.setText("打车约" + taxiCost + "元");
                            // Replaced on every successful drive search, so the summary bar always
                            // opens the latest path.
                            bottom_layout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // 步骤过多时不打开详情页
                                    if (drivePath.getSteps().size() > 50) {
                                        showToast("路途太远，无法查看详情");
                                    } else {
                                        Intent intent = new Intent(PathPlanActivity.this,
                                                DriveRouteDetailActivity.class);
                                        intent.putExtra("drive_path", drivePath);
                                        intent.putExtra("drive_result",
                                                mDriveRouteResult);
                                        startActivity(intent);
                                    }
                                }
                            });
                        } else {
                            showToast("规划未找到路径");
                        }
                    } else {
                        showToast("规划未找到路径");
                    }
                } else {
                    showToast("规划未找到路径");
                }
            }

            @Override
            public void onWalkRouteSearched(WalkRouteResult result, int errorCode) {
                showProgressBar(false);
                // Unlike the drive callback, this one does not re-add the destination marker, so
                // only the walk overlay's own elements remain on the map.
                aMap.clear();// 清理地图上的所有覆盖物
                if (errorCode == 1000) {
                    if (result != null && result.getPaths() != null) {
                        if (result.getPaths().size() > 0) {
                            mWalkRouteResult = result;
                            final WalkPath walkPath = mWalkRouteResult.getPaths()
                                    .get(0);
                            WalkRouteOverlay walkRouteOverlay = new WalkRouteOverlay(
                                    PathPlanActivity.this, aMap, walkPath,
                                    mWalkRouteResult.getStartPos(),
                                    mWalkRouteResult.getTargetPos());
                            walkRouteOverlay.removeFromMap();
                            walkRouteOverlay.addToMap();
                            walkRouteOverlay.zoomToSpan();

                            bottom_layout.setVisibility(View.VISIBLE);
                            bus_result_list.setVisibility(View.GONE);
                            int dis = (int) walkPath.getDistance();
                            int dur = (int) walkPath.getDuration();
                            String des = AMapUtil.getFriendlyTime(dur) + "("
                                    + AMapUtil.getFriendlyLength(dis) + ")";
                            firstline_tv.setText(des);
                            // Walking has no fare, so the second summary line is hidden rather
                            // than left with the previous drive text.
                            secondline_tv.setVisibility(View.GONE);

                            bottom_layout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(
                                            PathPlanActivity.this,
                                            WalkRouteDetailActivity.class);
                                    intent.putExtra("walk_path", walkPath);
                                    intent.putExtra("walk_result",
                                            mWalkRouteResult);
                                    startActivity(intent);
                                }
                            });
                        } else {
                            showToast("规划未找到路径");
                        }
                    } else {
                        showToast("规划未找到路径");
                    }
                } else {
                    showToast("规划未找到路径");
                }
            }
        });
    }

    /**
     * 初始化AMap对象
     */
    private void initData() {
        // Requires mapView.onCreate to have run already; setUpMap configures the map and then the
        // destination marker is added with the first icon (tag 0).
        aMap = mapView.getMap();
        setUpMap();

        showendLocationOnMapViewWithPopupwinder(0);
    }
    //显示目的地
    public void showendLocationOnMapViewWithPopupwinder(int tag) {
        MarkerOptions endOption = new MarkerOptions();// 设置参数
        LatLng endLatlng = new LatLng(latitude, longitude);

        endOption.position(endLatlng);
        endOption.title(shopname).snippet(
                endAddress);
        endOption.draggable(true);
        endOption.perspective(true);// 设置Marker近大远小
        if(tag==0){
            endOption.icon(BitmapDescriptorFactory
                    .fromBitmap(BitmapFactory.decodeResource(this.getResources(),
                            R.mipmap.icon_baidumap)));
        }else{
            endOption.icon(BitmapDescriptorFactory
                    .fromBitmap(BitmapFactory.decodeResource(this.getResources(),
                            R.mipmap.icon_baidumap1)));
        }

        endOption.setFlat(true);// 设置marker平贴地图效果
        Marker marker = aMap.addMarker(endOption);
        // Opening the window at once makes the map call getInfoWindow, so the name, address and
        // navigation icon are visible without a tap.
        marker.showInfoWindow();

        aMap.moveCamera(CameraUpdateFactory.changeLatLng(endLatlng));
    }

    private void setUpMap() {
        // The built-in location layer is switched off; the user's position is tracked only through
        // AMapLocationClient in location().
        aMap.getUiSettings().setMyLocationButtonEnabled(false);//隐藏定位按钮
        aMap.setMyLocationEnabled(false);//不显示定位蓝点
        aMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);//设置定位的类型为定位模式
        aMap.setOnMarkerDragListener(new AMap.OnMarkerDragListener() {
            @Override
            public void onMarkerDragStart(Marker marker) {

            }

            @Override
            public void onMarkerDrag(Marker marker) {

            }

            @Override
            public void onMarkerDragEnd(Marker marker) {

            }
        });

        aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
            }
        });
        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Returning false lets the map's default marker-click handling run.
                return false;
            }
        });
        aMap.setOnInfoWindowClickListener(new AMap.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick(Marker marker) {
                showToast("我被点了");
            }
        });
        // Has to be set before the marker is shown, so that showInfoWindow uses the custom layout.
        aMap.setInfoWindowAdapter(this);

    }
    /**
     * 定位功能
     */
    public void location() {
        // 初始化定位
        mLocationClient = new AMapLocationClient(this);
        // 设置定位回调监听
        mLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                // A null callback is ignored and leaves the client running; any non-null one,
                // successful or not, stops it below.
                if (amapLocation != null) {
                    if (amapLocation.getErrorCode() == 0) {
                        LogUtil.e("高德定位信息=" + amapLocation.getAddress() + "<>" + amapLocation.getCountry() + amapLocation.getProvince() + amapLocation.getCity() + amapLocation.getDistrict() + amapLocation.getStreet() + amapLocation.getStreetNum());

                        // 定位成功回调信息，设置相关消息
                        curLatitude = amapLocation.getLatitude(); // 获取纬度
                        curLongitude = amapLocation.getLongitude(); // 获取经度
                        LogUtil.e("经纬度=" + latitude + "<><>" + longitude);

                        // Saves the fix as text so the next launch starts from here instead of the
                        // defaults; commit writes synchronously.
                        MyApplication.sp.edit().putString("latitude", curLatitude+"").putString("longitude", curLongitude+"").commit();

                        startCity=amapLocation.getCity();
                        startAddress=amapLocation.getAddress();
                        // Only searches started after this point use the new start; a search
                        // already running keeps the point it was given.
                        mStartPoint = new LatLonPoint(curLatitude, curLongitude);// 起点

                        LogUtil.e("定位成功=" + startAddress);
                    } else {
                        // 显示错误信息ErrCode是错误码，errInfo是错误信息
                        LogUtil.e("高德定位失败", "location Error, ErrCode:" + amapLocation.getErrorCode() + ", errInfo:" + amapLocation.getErrorInfo());
                    }
                    // Although the option below asks for repeated fixes every 2000 ms, stopping
                    // here means at most one non-null result is ever handled.
                    stopLocationListener();
                }
            }
        });
        // High-accuracy mode combined with address lookup supplies both coordinates and the city
        // and address strings stored above; mock locations are rejected.
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setNeedAddress(true);
        mLocationOption.setOnceLocation(false);
        mLocationOption.setWifiActiveScan(true);
        mLocationOption.setMockEnable(false);
        mLocationOption.setInterval(2000);
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.startLocation();
    }
    /**
     * Stops and destroys the client without clearing the field, so onDestroy later calls onDestroy
     * on it a second time.
     */
    public void stopLocationListener(){
        if(mLocationClient!=null){
            mLocationClient.stopLocation();//停止定位
            mLocationClient.onDestroy();//销毁定位客户端。
        }
    }

    /**
     * Resets all four buttons to the default text color, then whitens only the tapped one, so
     * exactly one route button looks selected.
     */
    @Override
    public void onClick(View v) {
        drive_bt.setTextColor(getResources().getColor(R.color.text_middle_black));
        transit_bt.setTextColor(getResources().getColor(R.color.text_middle_black));
        walk_bt.setTextColor(getResources().getColor(R.color.text_middle_black));
        daohang_bt.setTextColor(getResources().getColor(R.color.text_middle_black));
        LogUtil.e("路径开始startCity"+startCity+"<><startAddress>"+startAddress);
        LogUtil.e("路径结束endcity"+endcity+"<><endAddress>"+endAddress);
        switch (v.getId()) {
            case R.id.drive_bt:
                drive_bt.setTextColor(getResources().getColor(R.color.white));
                searchRouteResult(ROUTE_TYPE_DRIVE, RouteSearch.DrivingDefault);
                mapView.setVisibility(View.VISIBLE);
                bus_result_ll.setVisibility(View.GONE);

                break;
            case R.id.transit_bt:
                transit_bt.setTextColor(getResources().getColor(R.color.white));
                searchRouteResult(ROUTE_TYPE_BUS,
                        RouteSearch.BusDefault);
                // Transit results appear as a list, so the map is hidden and the list container
                // shown; drive and walk do the opposite.
                mapView.setVisibility(View.GONE);
                bus_result_ll.setVisibility(View.VISIBLE);
                break;
            case R.id.walk_bt:
                walk_bt.setTextColor(getResources().getColor(R.color.white));
                searchRouteResult(ROUTE_TYPE_WALK, RouteSearch.WalkDefault);
                mapView.setVisibility(View.VISIBLE);
                bus_result_ll.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }
    /**
     * 开始搜索路径规划方案
     */
    public void searchRouteResult(int routeType, int mode) {
        // mStartPoint is assigned in onCreate before any click, so in this class this branch is
        // reached only if that assignment is removed.
        if (mStartPoint == null) {
            showToast("定位中，稍后再试...");
            return;
        }
        if (mEndPoint == null) {
            showToast("终点未设置");
        }
        // The progress bar is hidden again only by one of the search listener's callbacks.
        showProgressBar(true);
        final RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                mStartPoint, mEndPoint);
        if (routeType == ROUTE_TYPE_BUS) {
            // The bus query is limited to the destination's city from the Intent; the start city
            // found by location is not used.
            RouteSearch.BusRouteQuery query = new RouteSearch.BusRouteQuery(fromAndTo, mode, endcity, 0);// 第一个参数表示路径规划的起点和终点，第二个参数表示公交查询模式，第三个参数表示公交查询城市，第四个参数表示是否计算夜班车，0表示不计算
            mRouteSearch.calculateBusRouteAsyn(query);// 异步路径规划公交模式查询
        } else if (routeType == ROUTE_TYPE_DRIVE) {
            RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(
                    fromAndTo, mode, null, null, "");// 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
            mRouteSearch.calculateDriveRouteAsyn(query);// 异步路径规划驾车模式查询
        } else if (routeType == ROUTE_TYPE_WALK) {
            // Each query is sent asynchronously; its result comes back through the listener set in
            // initView.
            RouteSearch.WalkRouteQuery query = new RouteSearch.WalkRouteQuery(fromAndTo, mode);
            mRouteSearch.calculateWalkRouteAsyn(query);// 异步路径规划步行模式查询
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forwards lifecycle events to the MapView, which needs them to manage its rendering.
        mapView.onResume();
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
        // Location is stopped on pause and never restarted on resume, so after backgrounding, the
        // start stays at the last fix or the saved value.
        stopLocationListener();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers the early finish in onCreate, where views were never injected.
        if(mapView!=null)
            mapView.onDestroy();
        if(mLocationClient!=null)
            mLocationClient.onDestroy();
    }

    /**
     * Takes a View parameter so it can serve as a click handler that simply closes the screen.
     */
    public void back(View view){
        finish();
    }

    @Override
    public View getInfoWindow(Marker marker) {
        View info_v = getLayoutInflater().inflate(R.layout.map_popwindow_info_layout, null);
        TextView title_tv = (TextView)info_v.findViewById(R.id.title_tv);
        TextView address_tv = (TextView)info_v.findViewById(R.id.address_tv);
        ImageView nav_iv=(ImageView)info_v.findViewById(R.id.nav_iv);
        // Same navigation start as the bottom button: it records start and end in the static
        // fields and passes them as extras.
        nav_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slat=curLatitude;
                slon=curLongitude;
                elat=latitude;
                elon=longitude;
                LogUtil.e("slat="+slat);
                LogUtil.e("slon="+slon);
                LogUtil.e("elat="+elat);
                LogUtil.e("elon="+elon);
                startActivity(new Intent(PathPlanActivity.this, BasicNaviActivity.class)
                        .putExtra("slat",curLatitude)
                        .putExtra("slon",curLongitude)
                        .putExtra("elat",latitude)
                        .putExtra("elon",longitude));
            }
        });

        title_tv.setText(""+shopname);
        address_tv.setText(""+endAddress);

        return info_v;
    }

    @Override
    public View getInfoContents(Marker marker) {
        LogUtil.e("getInfoContents");
        return null;
    }

}
