/*
 * Lets the user choose a city in one of three ways: from a device location fix, from a
 * letter-grouped list of all cities, or by drilling down through province, city and district lists
 * fetched from the server. A choice writes its coordinates to the shared preferences as
 * citylatitude and citylongitude, posts a ChooseCityEvent on EventBus and finishes the screen
 * after a short delay. onCreate first reads the launch extras and starts the first area request,
 * then requests the full city list and wires the listeners, and last starts the location client.
 * After the first successful area load, areaBeans and areaLevel together describe the level the
 * server last returned.
 */
package com.dradario.rhy.CX.v3.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.dradario.rhy.CX.MyApplication;
import com.dradario.rhy.CX.R;
import com.dradario.rhy.CX.v3.BaseFragmentActivity;
import com.dradario.rhy.CX.v3.adapter.BaseArrayListAdapter;
import com.dradario.rhy.CX.v3.bean.AreaBean;
import com.dradario.rhy.CX.v3.permission.PermissionFail;
import com.dradario.rhy.CX.v3.permission.PermissionGen;
import com.dradario.rhy.CX.v3.permission.PermissionSuccess;
import com.dradario.rhy.CX.v3.util.Event.ChooseCityEvent;
import com.dradario.rhy.CX.v3.util.HttpUtil;
import com.dradario.rhy.CX.v3.util.JsonUtil;
import com.dradario.rhy.CX.v3.util.LogUtil;
import com.dradario.rhy.CX.v3.util.UrlsConstant;
import com.dradario.rhy.CX.v4.bean.CityBean;
import com.dradario.rhy.CX.v4.weiget.IndexBar;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.view.annotation.ViewInject;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GetCityActivity extends BaseFragmentActivity {
    @ViewInject(R.id.location_city_tv)
    private TextView location_city_tv;

    @ViewInject(R.id.privince_name_tv)
    private TextView privince_name_tv;

    @ViewInject(R.id.location_ll)
    private LinearLayout location_ll;

    @ViewInject(R.id.location_iv)
    private ImageView location_iv;

    @ViewInject(R.id.listview_lv)
    private ExpandableListView listview_lv;

    @ViewInject(R.id.city_name_tv)
    private TextView city_name_tv;

    @ViewInject(R.id.ib_index)
    private IndexBar ib_index;

    @ViewInject(R.id.back_province_tv)
    private TextView back_province_tv;

    @ViewInject(R.id.area_lv)
    private ListView area_lv;

    /**
     * Backs area_lv through AreaAdapter, which holds this same list object. Loads change it in
     * place with clear and addAll, so notifyDataSetChanged is enough to show the new rows.
     */
    private ArrayList<AreaBean> areaBeans = new ArrayList<>();
    private AreaAdapter areaAdapter;
    /**
     * The level ("1", "2" or "3") of the areas in areaBeans.
     */
    private String areaLevel;
    private static final String TAG = "GetCityActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_getcity);
        initView();
        initData();
        location();
    }

    private void initView() {
        ViewUtils.inject(this);
        initTopBarForLeft("选择城市");
        initPriceData();
    }

    /**
     * These are launch extras read in initPriceData. An empty or "0" Locationtag shows the
     * location row and turns on the automatic pick of a city that has no districts; any other
     * value hides the row. The name and code fields then follow the user's current drill-down
     * position.
     */
    private String Locationtag;
    private String provinceName;
    private String provinceCode;
    private String cityName;
    private String cityCode;
    private String districtName;
    private String districtCode;

    /**
     * Picks the first list to load from the deepest code it is given. A city code loads that
     * city's districts (level 3); otherwise a province code loads its cities (level 2); otherwise
     * the provinces load (level 1). For example, extras with provinceCode set and cityCode empty
     * send fid = provinceCode at level 2.
     */
    private void initPriceData() {
        Intent intent = getIntent();
        Locationtag = intent.getStringExtra("Locationtag");
        provinceName = intent.getStringExtra("provinceName");
        provinceCode = intent.getStringExtra("provinceCode");
        cityName = intent.getStringExtra("cityName");
        cityCode = intent.getStringExtra("cityCode");
        districtName = intent.getStringExtra("districtName");
        districtCode = intent.getStringExtra("districtCode");
        if (TextUtils.isEmpty(Locationtag) || Locationtag.equals("0")) {
            location_ll.setVisibility(View.VISIBLE);
            // The grant or denial comes back through onRequestPermissionsResult and, by request
            // code 100, reaches the annotated success or fail method.
            PermissionGen.needPermission(this, 100, Manifest.permission.ACCESS_FINE_LOCATION);
        } else {

            location_ll.setVisibility(View.GONE);

        }
        if (TextUtils.isEmpty(cityCode)) {
            if (TextUtils.isEmpty(provinceCode)) {
                getLocationDataByid("", "", "1");
            } else {
                getLocationDataByid(provinceName, provinceCode, "2");
            }
        } else {
            // Only this branch fills the province label at startup, because a level-3 load sets
            // just the city label.
            privince_name_tv.setText(provinceName);
            getLocationDataByid(cityName, cityCode, "3");
        }

    }

    private void initData() {
        // Its response handler calls adapter.notifyDataSetChanged, and adapter is assigned further
        // down in this method.
        getAllCity();
        location_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PermissionGen.needPermission(GetCityActivity.this, 100, Manifest.permission.ACCESS_FINE_LOCATION);
            }
        });
        location_city_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String cityname = location_city_tv.getText().toString().trim();
                // Copies the last stored fix into the chosen-city keys, writing the fixed default
                // coordinates shown here when no fix has been stored yet. This happens even when
                // the label is empty.
                MyApplication.sp.edit().putString("citylatitude", MyApplication.sp.getString("latitude", "22.560045872900677"))
                        .putString("citylongitude", MyApplication.sp.getString("longitude", "113.88953688826156")).commit();
                if (TextUtils.isEmpty(cityname)) {
                    showToast("当前定位失败");
                } else {
                    EventBus.getDefault().post(new ChooseCityEvent(cityname));

                }
                // The screen closes after 500 ms whether or not an event was posted.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 500);
            }
        });
        privince_name_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes back from the district list to the current province's cities and drops the
                // chosen city.
                city_name_tv.setText("");
                cityName = "";
                cityCode = "";
                getLocationDataByid(provinceName, provinceCode, "2");
            }
        });
        back_province_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the whole selection and reloads the province list.
                city_name_tv.setText("");
                privince_name_tv.setText("");
                cityName = "";
                cityCode = "";
                provinceName = "";
                provinceCode = "";
                getLocationDataByid("", "", "1");
            }
        });
        areaAdapter = new AreaAdapter(this, areaBeans);
        area_lv.setAdapter(areaAdapter);
        area_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A province lists its cities and a city its districts; a district is the choice.
                AreaBean bean = areaBeans.get(position);
                // Rows exist only after a successful load, and that load also sets areaLevel, so
                // areaLevel is non-null here.
                if (areaLevel.equals("1")) {
                    provinceName = bean.getName();
                    provinceCode = bean.getAreaId();
                    getLocationDataByid(provinceName, provinceCode, "2");
                } else if (areaLevel.equals("2")) {
                    cityName = bean.getName();
                    cityCode = bean.getAreaId();
                    getLocationDataByid(cityName, cityCode, "3");
                } else {
                    // At district level, the district's own coordinates become the chosen ones.
                    MyApplication.sp.edit().putString("citylatitude", bean.getLatitude()).putString("citylongitude", bean.getLongitude()).commit();
                    EventBus.getDefault().post(new ChooseCityEvent(bean.getName()));
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    }, 200);
                }
            }
        });

        // The adapter holds the activity's mlist, so groups that getAllCity appends appear after
        // notifyDataSetChanged.
        adapter = new MyExpandableAdapter(this, mlist);
        int groupCount = listview_lv.getCount();
        for (int i = 0; i < groupCount; i++) {
            listview_lv.expandGroup(i);
        }
        LogUtil.e(TAG + "adapter", mlist.size() + "---------");
        listview_lv.setAdapter(adapter);
        // Returning true consumes group clicks, so the letter headers never collapse their cities.
        listview_lv.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });
        listview_lv.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                city_name_tv.setText(mlist.get(groupPosition).list.get(childPosition).getName());
                String cityname = mlist.get(groupPosition).list.get(childPosition).getName();
                // Numbers become strings through + "". getLocationDataByid looks a city up here
                // the same way when a level-3 load returns no children.
                selectLat = mlist.get(groupPosition).list.get(childPosition).getLatitude() + "";
                selectLon = mlist.get(groupPosition).list.get(childPosition).getLongitude() + "";
                MyApplication.sp.edit().putString("citylatitude", selectLat).putString("citylongitude", selectLon).commit();

                LogUtil.e(TAG, "sp---latitude" + mlist.get(groupPosition).list.get(childPosition).getLatitude());

                // An empty name only shows a toast; the coordinates above are already stored and
                // the screen still closes after 500 ms.
                if (TextUtils.isEmpty(cityname)) {
                    showToast("当前定位失败");
                } else {
                    EventBus.getDefault().post(new ChooseCityEvent(cityname));
                }
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 500);
                // Returning true marks the child click as handled.
                return true;
            }
        });
    }

    /**
     * Starts this screen with startActivityForResult and request code 100, passing the extras that
     * initPriceData reads. An empty or "0" tag turns the location row on.
     */
    public static void startGetCityActivty(Activity activity, String tag, String provinceName, String provinceCode, String cityName, String cityCode, String districtName, String districtCode) {
        Intent intent = new Intent(activity, GetCityActivity.class);
        intent.putExtra("Locationtag", tag);
        intent.putExtra("provinceName", provinceName);
        intent.putExtra("provinceCode", provinceCode);
        intent.putExtra("cityName", cityName);
        intent.putExtra("cityCode", cityCode);
        intent.putExtra("districtName", districtName);
        intent.putExtra("districtCode", districtCode);

        activity.startActivityForResult(intent, 100);
    }


    /**
     * Created with the activity on the main thread, and used only to post the delayed finish()
     * calls.
     */
    private final Handler mHandler = new Handler();


    /**
     * Replaced by each location() call and released in onDestroy.
     */
    public AMapLocationClient mLocationClient = null;

    /**
     * Runs once from onCreate and again when the permission is granted; each run releases the
     * previous client and makes a new one, which starts at once with high accuracy and address
     * lookup.
     */
    public void location() {

        // 初始化声明AMapLocationClient类对象

        // An earlier client is released before it is replaced.
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
        mLocationClient = new AMapLocationClient(this);
        AMapLocationListener mLocationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                if (amapLocation != null) {
                    if (amapLocation.getErrorCode() == 0) {
                        //定位成功回调信息
                        String latitude = amapLocation.getLatitude() + "";
                        String longitude = amapLocation.getLongitude() + "";
                        String cityName = amapLocation.getCity();
                        // A successful fix overwrites both the device fix and the chosen-city
                        // coordinates, so the fix becomes the current choice before the user taps
                        // anything.
                        MyApplication.sp.edit().putString("latitude", latitude)
                                .putString("longitude", longitude)
                                .putString("citylatitude", latitude)
                                .putString("citylongitude", longitude)
                                .putString("province", amapLocation.getProvince() + "")
                                .putString("city", amapLocation.getCity() + "")
                                .putString("district", amapLocation.getDistrict() + "")
                                .putString("citylongitude", longitude).commit();
                        // Showing the city here is what lets a tap on this row choose it.
                        location_city_tv.setText(cityName);

                    } else {
                        //显示错误信息ErrCode是错误码，errInfo是错误信息
                        LogUtil.e(TAG + "高德定位失败", "location Error, ErrCode:"
                                + amapLocation.getErrorCode() + ", errInfo:"
                                + amapLocation.getErrorInfo());
                    }
                    // Stopping after the first non-null callback, whether success or error, ends
                    // the repeated fixes requested below.
                    stopLocationListener();
                }
            }
        };

        mLocationClient.setLocationListener(mLocationListener);

        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();

        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
//设置是否返回地址信息
        mLocationOption.setNeedAddress(true);
//设置是否只定位一次
        mLocationOption.setOnceLocation(false);
//设置是否强制刷新WIFI
        mLocationOption.setWifiActiveScan(true);
//设置是否允许模拟位置
        mLocationOption.setMockEnable(false);
        // This is the interval between fixes, in milliseconds.
        mLocationOption.setInterval(2000);
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.startLocation();
    }

    /**
     * 停止定位侦听
     */
    public void stopLocationListener() {
        // The isStarted check skips a client that is not running. The client is kept after
        // stopping and is released only in location() or onDestroy.
        if (mLocationClient != null && mLocationClient.isStarted()) {
            mLocationClient.stopLocation();

        }
    }


    /**
     * Coordinates of the city picked last from the lettered list, kept as strings.
     */
    private String selectLat;
    private String selectLon;

    /**
     * level must be non-null; every caller here passes "1", "2" or "3". Level "1" sends no fid,
     * while "2" and "3" send fid = areaid. The labels update before the request returns.
     */
    public void getLocationDataByid(final String placeName, String areaid, String level) {
        showProgressBar(true);
        Map<String, String> params = new HashMap<String, String>();

        if (level.equals("1")) {
            privince_name_tv.setText("");
            city_name_tv.setText("");
        } else if (level.equals("2")) {
            params.put("fid", areaid);
            privince_name_tv.setText(placeName);
            city_name_tv.setText("");
        } else if (level.equals("3")) {
            params.put("fid", areaid);
            city_name_tv.setText(placeName);

        }

        // On status 1, the list and areaLevel are replaced together. Any status other than 1 and
        // -91 shows msg, which falls back to the connection text when it is absent.
        HttpUtil.doPostRequest(UrlsConstant.GET_ALLAREALIST_URL, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> stringResponseInfo) {
                showProgressBar(false);
                LogUtil.e(TAG + "获取地址列表返回信息", stringResponseInfo.result);
                try {
                    JSONObject info_json = new JSONObject(stringResponseInfo.result);
                    int status = info_json.optInt("status");
                    String msg = info_json.optString("msg", "无法连接，请检查网络设置");
                    if (status == 1) {
                        // A missing areaList gives "[]", which is an empty list. A missing data
                        // object throws inside the try, and the generic catch only prints it.
                        String areaList = info_json.optJSONObject("data").optString("areaList", "[]");
                        ArrayList<AreaBean> newBeans = JsonUtil.json2beans(areaList, AreaBean.class);
                        areaBeans.clear();
                        areaBeans.addAll(newBeans);
                        // areaLevel is set only here, right after the rows change, so the click
                        // handler always reads the level that matches the rows shown.
                        areaLevel = level;
                        areaAdapter.notifyDataSetChanged();

                        // A city with no children is itself the final choice when the location row
                        // is in use. It stores the city's position from the lettered list (kept as
                        // it was when the city is not there), posts the city name and closes after
                        // 200 ms.
                        if ((TextUtils.isEmpty(Locationtag) || Locationtag.equals("0"))
                                && level.equals("3") && areaBeans.size() == 0) {
                            selectLat = null;
                            selectLon = null;
                            // Every group is scanned to the end without breaking, so when two
                            // cities share a name, the last match found is used.
                            for (Group group : mlist) {
                                for (CityBean city : group.list) {
                                    if (city.getName().equals(placeName)) {
                                        selectLat = city.getLatitude() + "";
                                        selectLon = city.getLongitude() + "";
                                    }
                                }
                            }
                            if (selectLat != null)
                                MyApplication.sp.edit().putString("citylatitude", selectLat).putString("citylongitude", selectLon).commit();
                            // The event carries the name that was passed in and is posted even
                            // when no coordinates were found.
                            EventBus.getDefault().post(new ChooseCityEvent(placeName));
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    finish();
                                }
                            }, 200);
                        }


                    } else if (status == -91) {
                        // -91 is silently ignored
                    } else {
                        showToast(msg);
                    }
                } catch (JSONException e) {
                    // Unparsable JSON shows the connection message, while other exceptions are
                    // only printed.
                    showToast("无法连接，请检查网络设置");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // The area list keeps its previous rows and level when a request fails.
                showProgressBar(false);
                showToast("无法连接，请检查网络设置");
                LogUtil.e(TAG + "code=" + e.getExceptionCode());
            }
        });
    }

    /**
     * 获取定位信息
     */
    @PermissionSuccess(requestCode = 100)
    private void onPermissionSuccess() {
        // Replaces the client started in onCreate with a new one now that the permission is
        // granted.
        location();

    }

    @PermissionFail(requestCode = 100)
    private void onPermissionFail() {
        showToast("获取权限失败");

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the location client so it stops delivering callbacks to a finished screen.
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwarding is what lets PermissionGen dispatch to the annotated success and fail
        // methods.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * These are the keys looked up in the data object, one group each, in this order. The array
     * holds 22 letters, so no group is made for I, O, U or V.
     */
    String[] letters = {"A", "B", "C", "D", "E", "F", "G", "H", "J", "K", "L", "M", "N", "P", "Q", "R", "S", "T", "W", "X", "Y", "Z"};
    /**
     * A scratch list that is cleared and refilled for each letter.
     */
    private List<CityBean> allCityList = new ArrayList<>();

    /**
     * Builds one Group for each letter in letters from the data object's arrays and appends it to
     * mlist. A letter missing from the response gives an empty group because of the "[]" default.
     * mlist is not cleared here, so each successful call adds up to 22 more groups.
     */
    public void getAllCity() {
        showProgressBar(true);
        Map<String, String> params = new HashMap<String, String>();

        HttpUtil.doPostRequest(UrlsConstant.GET_ALLCITY_URL, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> stringResponseInfo) {
                showProgressBar(false);

                LogUtil.e(TAG + "获取所有城市的信息", stringResponseInfo.result);
                try {
                    JSONObject info_json = new JSONObject(stringResponseInfo.result);
                    int status = info_json.optInt("status");
                    String msg = info_json.optString("msg", "无法连接，请检查网络设置");
                    if (status == 1) {
                        JSONObject data_json = info_json.optJSONObject("data");
                        for (int i = 0; i < letters.length; i++) {
                            // The try is per letter, so a failure skips only that letter's group.
                            // If data itself is missing, every letter fails and nothing is added
                            // to mlist.
                            try {

                                allCityList.clear();
                                Group group = new Group();
                                String areaList = data_json.optString(letters[i], "[]");
                                ArrayList<CityBean> newBeans = JsonUtil.json2beans(areaList, CityBean.class);
                                allCityList.addAll(newBeans);
                                for (CityBean bean : allCityList) {
                                    group.addCityBean(bean);
                                }
                                group.name = letters[i];
                                mlist.add(group);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        adapter.notifyDataSetChanged();
                        // Expands every group so that all cities show under their letters.
                        int groupCount = listview_lv.getCount();
                        for (int i = 0; i < groupCount; i++) {
                            listview_lv.expandGroup(i);
                        }
                        LogUtil.e(TAG + "得到所有的城市", mlist.size() + "----------------");

                    } else {
                        showToast(msg);
                    }
                } catch (JSONException e) {
                    // Parse errors are only printed here, whereas the area loader shows a toast.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                showProgressBar(false);
                showToast("无法连接，请检查网络设置");
                LogUtil.e(TAG + "code=" + e.getExceptionCode());
            }
        });
    }

    /**
     * Holds one letter header and its cities; size() is the child count that the adapter reports.
     */
    class Group {
        String name;
        List<CityBean> list = new ArrayList<>();

        public int size() {

            return list.size();
        }

        public void addCityBean(CityBean bean) {
            list.add(bean);
        }
    }

    /**
     * Reads the activity's mlist by reference: groups become letter headers, children become city
     * rows, and positions serve as ids.
     */
    class MyExpandableAdapter extends BaseExpandableListAdapter {
        private final List<Group> mlist;
        private final Context context;

        public MyExpandableAdapter(Context context, List<Group> mlist) {
            this.context = context;
            this.mlist = mlist;
        }

        @Override
        public int getGroupCount() {
            return mlist.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {

            return mlist.get(groupPosition).size();
        }

        @Override
        public Group getGroup(int groupPosition) {
            return mlist.get(groupPosition);
        }

        @Override
        public CityBean getChild(int groupPosition, int childPosition) {
            return mlist.get(groupPosition).list.get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            // Ids are the positions themselves.
            return true;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            // Inflates a row only when there is no recycled view and keeps its holder in the tag,
            // so later calls only rebind the text.
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.item_city_letter, null);
                GroupHolder groupHolder = new GroupHolder(convertView);
                convertView.setTag(groupHolder);
            }
            GroupHolder groupHolder = (GroupHolder) convertView.getTag();
            Group group = getGroup(groupPosition);
            groupHolder.tv_letter.setText(group.name);
            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.item_city_city, null);
                ChildHolder childHolder = new ChildHolder(convertView);
                convertView.setTag(childHolder);
            }
            ChildHolder childHolder = (ChildHolder) convertView.getTag();
            CityBean cityBean = mlist.get(groupPosition).list.get(childPosition);
            childHolder.tv_city.setText(cityBean.getName());
            return convertView;
        }

        class ChildHolder {

            TextView tv_city;

            public ChildHolder(View convertView) {

                tv_city = (TextView) convertView.findViewById(R.id.tv_city);

            }
        }

        class GroupHolder {
            TextView tv_letter;

            public GroupHolder(View convertView) {
                tv_letter = (TextView) convertView.findViewById(R.id.tv_letter);

            }
        }
    }

    MyExpandableAdapter adapter;
    ArrayList<Group> mlist = new ArrayList<>();

    /**
     * Shows each AreaBean's name. beans is the activity's areaBeans list, passed in at
     * construction, so changes made to it in place show after notifyDataSetChanged.
     */
    public class AreaAdapter extends BaseArrayListAdapter {
        private ArrayList<AreaBean> beans;

        public AreaAdapter(Context context, ArrayList<AreaBean> beans) {
            super(context, beans);
            this.beans = beans;
        }

        @Override
        public int getContentView() {
            return R.layout.item_getprice_layout;
        }

        @Override
        public void onInitView(View view, int position) {
            AreaBean bean = beans.get(position);
            TextView area_name_tv = (TextView) get(view, R.id.area_name_tv);
            area_name_tv.setText(bean.getName());
        }
    }

}
