/*
 * Builds the home screen from one POST endpoint: slide banner, scrolling notices, paged category
 * grid, up to three sales entries with a ticking countdown, and a nearby-shop list.
 * Pull-to-refresh is started automatically in initData, and each refresh calls getHomeFragmentInfo
 * and getCarePageInfo. Both methods read coordinates from MyApplication.sp and prefer the chosen
 * city's keys over the located ones. A touch listener plus a polling Handler fade the title bar as
 * the page scrolls. Login, city and location events and the QR scan flow refresh the page or
 * navigate. The countdown fields `time` and `timer` are shared between the UI thread and a Timer
 * thread.
 */
package com.dradario.rhy.CX.v3.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import com.dradario.rhy.CX.MyApplication;
import com.dradario.rhy.CX.R;
import com.dradario.rhy.CX.v3.BaseFragment;
import com.dradario.rhy.CX.v3.activity.GetCityActivity;
import com.dradario.rhy.CX.v3.activity.GonggaoListActivity;
import com.dradario.rhy.CX.v3.activity.GoodsDetail2Activity;
import com.dradario.rhy.CX.v3.adapter.ImagePagerAdapter;
import com.dradario.rhy.CX.v3.bean.AdBean;
import com.dradario.rhy.CX.v3.bean.HomeCategory;
import com.dradario.rhy.CX.v3.bean.NoticeBean;
import com.dradario.rhy.CX.v3.bean.ShopSnapshotBean;
import com.dradario.rhy.CX.v3.theme.ui.ThemeLinearLayout;
import com.dradario.rhy.CX.v3.theme.ui.ThemeTextView;
import com.dradario.rhy.CX.v3.util.Event.ChooseCityEvent;
import com.dradario.rhy.CX.v3.util.Event.LocationEvent;
import com.dradario.rhy.CX.v3.util.Event.LoginEvent;
import com.dradario.rhy.CX.v3.util.HttpUtil;
import com.dradario.rhy.CX.v3.util.JsonUtil;
import com.dradario.rhy.CX.v3.util.LocationUtil;
import com.dradario.rhy.CX.v3.util.LogUtil;
import com.dradario.rhy.CX.v3.util.PublicUtils;
import com.dradario.rhy.CX.v3.util.UrlsConstant;
import com.dradario.rhy.CX.v3.view.AutoScrollViewPager;
import com.dradario.rhy.CX.v3.view.CareFragmentShopView;
import com.dradario.rhy.CX.v3.view.NoticeView;
import com.dradario.rhy.CX.v3.view.ScrollViewExtend;
import com.dradario.rhy.CX.v4.activity.ContactListActivity;
import com.dradario.rhy.CX.v4.activity.LimitBuyActivity;
import com.dradario.rhy.CX.v4.activity.ToShopShopDetailActivity;
import com.dradario.rhy.CX.v4.activity.search.SearchShopActivity;
import com.dradario.rhy.CX.v4.adapter.home.ShopLIstAdapter;
import com.dradario.rhy.CX.v4.bean.SalesBean;
import com.dradario.rhy.CX.v4.utils.glide.GlideImgManager;
import com.dradario.rhy.CX.v4.weiget.NestListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.uuzuche.lib_zxing.activity.CaptureActivity;
import com.viewpagerindicator.CirclePageIndicator;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class HomeFragment extends BaseFragment implements View.OnClickListener,
                                                        EasyPermissions.PermissionCallbacks ,CountdownView.OnCountdownEndListener{
    /**
     * Per-instance log tag taken from the runtime class name and used by every LogUtil call here.
     */
    public String TAG = getClass().getSimpleName();
    /**
     * Request code passed to startActivityForResult for the scanner; onActivityResult matches it
     * to route the scan result.
     */
    public static final int REQUEST_CODE = 111;
    private View view;
    @ViewInject(R.id.title_ll)
    private ThemeLinearLayout title_ll;
    @ViewInject(R.id.ll_titlebar)
    private LinearLayout ll_titlebar;
    @ViewInject(R.id.view_pager)
    private AutoScrollViewPager view_pager;
    @ViewInject(R.id.category_vp)
    private ViewPager category_vp;
    @ViewInject(R.id.indicator)
    private CirclePageIndicator indicator;

    @ViewInject(R.id.is_slide_show_rl)
    private RelativeLayout is_slide_show_rl;
    @ViewInject(R.id.category_indicator)
    private CirclePageIndicator category_indicator;
    @ViewInject(R.id.search_et)
    private EditText search_et;
    @ViewInject(R.id.iv_sweep)
    private ImageView iv_sweep;
    @ViewInject(R.id.gg_nv)
    private NoticeView gg_nv;
    @ViewInject(R.id.load_sv_view)
    private ScrollViewExtend load_sv_view;//实现了滚动监听的宿主
    @ViewInject(R.id.view_ptr_frame)
    private PtrClassicFrameLayout view_ptr_frame;
    @ViewInject(R.id.gg_iv)
    private ImageView gg_iv;
    @ViewInject(R.id.shop_add_ll)
    private LinearLayout shop_add_ll;
    @ViewInject(R.id.gg_ll)
    private LinearLayout gg_ll;
    @ViewInject(R.id.city_tv)
    private ThemeTextView city_tv;
    @ViewInject(R.id.advertiser1_iv)
    private ImageView advertiser1_iv;
    @ViewInject(R.id.advertiser2_iv)
    private ImageView advertiser2_iv;
    @ViewInject(R.id.hot_shop_ll)
    private LinearLayout hot_shop_ll;
    @ViewInject(R.id.show_shop_list)
    private NestListView show_shop_list;
    /**
     * Captured in onCreateView. It serves as the Context for adapters and intents, and the
     * countdown ticks use it to post their view updates to the UI thread.
     */
    private Activity myActivity;
    private MyPagerAdapter pagerAdapter;
    private ImagePagerAdapter slideAdapter;
    /**
     * Shared by reference with MyPagerAdapter. updateHomeCategory clears and refills it with one
     * fragment per page of up to eight categories.
     */
    private List<HomeCategoryFragment> fragments = new ArrayList<HomeCategoryFragment>();
    /**
     * Empty list that backs only the first slide adapter; every successful load replaces the
     * adapter with one built over the parsed slides.
     */
    private ArrayList<AdBean> slideImages = new ArrayList<AdBean>();
    /**
     * showAdvertisemensts reads the first two entries and shows the ad images only when the list
     * holds at least two.
     */
    private List<GoodsAdBean> goodsAds = new ArrayList<GoodsAdBean>();
    String geoCode;
    /**
     * Stays true until a home response parses through its status handling, whatever the status.
     * onHiddenChanged refreshes only while it is true.
     */
    boolean isNeedLoaded = true;
    /**
     * Set at the end of initData so that onHiddenChanged does not refresh before the views and
     * pull-to-refresh handler exist.
     */
    boolean isInited = false;

    //商家快照
    private HashMap<String, CareFragmentShopView> shopViewHS = new HashMap<String, CareFragmentShopView>();
    private ArrayList<ShopSnapshotBean> shopList = new ArrayList<ShopSnapshotBean>();
    /**
     * Message codes for mHandler: refresh every snapshot view, or only the one whose shopList
     * index is in msg.arg1.
     */
    public static int FRESH_SUCCESS = 100;
    public static int FRESH_ONESHOP_ITEM_SUCCESS = 101;

    Timer timer = new Timer();
    /**
     * Remaining milliseconds of the limited-time sale. It is set on the UI thread when a type-1
     * sale arrives, and each timer tick lowers it by 1000.
     */
    long time ;
    public static  HomeFragment newInstance(){
        HomeFragment fragment = new HomeFragment();
        return fragment;
    }

    /**
     * Last sampled scroll offset. The touch listener and the 1000-message poll compare it with the
     * current offset to tell whether a fling has stopped.
     */
    private int scrollY;
   /**
    * Runs after the finger lifts. Each 1000 message carries the scroll view. If its offset equals
    * the last sample, scrolling has ended and the bar colour is applied once more. Otherwise the
    * handler re-posts itself 5 ms later, stores the new offset and recolours, so the bar follows
    * the fling until it settles.
    */
   private Handler handler = new Handler() {
       @Override
       public void handleMessage(Message msg) {
           super.handleMessage(msg);
           View scroller = (View) msg.obj;
           if (msg.what == 1000) {
               if (scrollY == scroller.getScrollY()) {
                   handleStop();
               } else {
                   handler.sendMessageDelayed(handler.obtainMessage(1000, scroller), 5);
                   scrollY = scroller.getScrollY();
                   handleStop();
               }
           }
       }
   };

    // 刷新商家快照视图
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == FRESH_SUCCESS) {
                for (int i = 0; i < shopList.size(); i++) {
                    ShopSnapshotBean shopbean = shopList.get(i);
                    CareFragmentShopView shopView = shopViewHS.get(shopbean.getSelerId());
                    shopView.updataOneItemView(shopbean);
                }
            } else if (msg.what == FRESH_ONESHOP_ITEM_SUCCESS) {
                ShopSnapshotBean shopbean = shopList.get(msg.arg1);
                CareFragmentShopView shopView = shopViewHS.get(shopbean.getSelerId());
                shopView.updataOneItemView(shopbean);
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        myActivity = getActivity();
        view = inflater.inflate(R.layout.fragment_home, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();//初始化控件
        initData();//初始化数据

    }

    @ViewInject(R.id.iv_tehui)
    private ImageView iv_tehui;

    @ViewInject(R.id.iv_discount)
    private ImageView iv_discount;

    @ViewInject(R.id.iv_n)
    private ImageView iv_n;

    @ViewInject(R.id.tv_n_name)
    private TextView tv_n_name;

    @ViewInject(R.id.tv_zhe_name)
    private TextView tv_zhe_name;

    @ViewInject(R.id.n_n_name)
    private TextView n_n_name;

    @ViewInject(R.id.count_down_times)
    private CountdownView countdownView;
    @ViewInject(R.id.tv_hour)
    private TextView tv_hour;
    @ViewInject(R.id.tv_min)
    private TextView tv_min;
    @ViewInject(R.id.tv_second)
    private TextView tv_second;
    @ViewInject(R.id.ll_limitbuy)
    private LinearLayout ll_limitbuy;
    @ViewInject(R.id.ll_tehui)
    private LinearLayout ll_tehui;
    @ViewInject(R.id.ll_nyuan)
    private LinearLayout ll_nyuan;
    @ViewInject(R.id.ll_liang)
    private LinearLayout ll_liang;
    private void initViews() {
        ViewUtils.inject(this,view);
        gg_ll.setOnClickListener(this);
        search_et.setOnClickListener(this);
        iv_sweep.setOnClickListener(this);
        city_tv.setOnClickListener(this);
        ll_limitbuy.setOnClickListener(this);
        ll_nyuan.setOnClickListener(this);
        ll_tehui.setOnClickListener(this);
    }

    /**
     * Starts the notice animation and sets up the slide banner and category pager over empty data.
     * It then wires and starts pull-to-refresh, which performs the first load through
     * onRefreshBegin.
     */
    private void initData() {
        Animation anim = AnimationUtils.loadAnimation(myActivity, R.anim.zoom);
        gg_iv.startAnimation(anim);
        gg_nv.setSelected(true);
        slideAdapter = new ImagePagerAdapter(myActivity, slideImages);
        // Keeps the refresh header showing for at least one second, however quickly the refresh
        // completes.
        view_ptr_frame.setLoadingMinTime(1000);
        view_ptr_frame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Allows a pull only when the scroll view is at its top, so a downward drag
                // elsewhere scrolls the content instead.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, load_sv_view, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                getHomeFragmentInfo();//首页信息
                getCarePageInfo();//附近店铺信息
                // The two requests are asynchronous, so this ends the header as soon as they are
                // sent. getHomeFragmentInfo's onSuccess also calls refreshComplete when its answer
                // arrives.
                view_ptr_frame.refreshComplete();
            }
        });
        // Horizontal drags on the banner or category pager do not start a pull-to-refresh.
        view_ptr_frame.disableWhenHorizontalMove(true);
        view_ptr_frame.autoRefresh();


        // A move samples the offset and recolours at once; lifting the finger starts the handler
        // poll that tracks the fling. Returning false leaves the scroll view handling the touch
        // itself.
        load_sv_view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    scrollY = load_sv_view.getScrollY();
                    handleStop();
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    handler.sendMessageDelayed(handler.obtainMessage(1000, v), 5);
                }
                return false;
            }
        });

        view_pager.setAdapter(slideAdapter);
        indicator.setViewPager(view_pager);
        view_pager.setInterval(2000);
        view_pager.startAutoScroll();

        view_pager.setSlideBorderMode(2);

        // The adapter starts with an empty list; updateHomeCategory fills the same list later.
        pagerAdapter = new MyPagerAdapter(getChildFragmentManager(), fragments);
        category_vp.setAdapter(pagerAdapter);
        category_indicator.setViewPager(category_vp);

        isInited = true;
        // Shows the stored district until a response's geoCode replaces the text.
        if(MyApplication.sp!=null){
            city_tv.setText(MyApplication.sp.getString("district",""));
        }
        // Requests the shop list here in addition to the request made by the refresh started
        // above.
        getCarePageInfo();//附近店铺信息

    }

    /**
     * Maps scrollY to the title bar: up to 10 it uses the gradient drawable; up to banner height
     * minus title height it uses red with alpha proportional to the offset; beyond that, opaque
     * red. Example: banner 400 and title 100 give a range of 300; scrollY 150 gives scale 0.5 and
     * alpha 127.5, cast to 127.
     */
    private void handleStop() {
        if (scrollY <= 10) {
            ll_titlebar.setBackgroundResource(R.drawable.rectangle_gradient_bg);
        } else if (scrollY > 10 && scrollY <= (view_pager.getHeight() - title_ll.getHeight()) ) {
            float scale = (float) scrollY / (view_pager.getHeight() -title_ll.getHeight());
            float alpha = (255 * scale);
            ll_titlebar.setBackgroundColor(Color.argb((int) alpha, 210, 30, 50));
        } else {
            ll_titlebar.setBackgroundColor(Color.argb(255, 210, 30, 50));
        }
    }

    /**
     * Sends the position to the home endpoint and lays out the whole page from its data object:
     * slides, notices, city text, categories, ads and sales.
     */
    private void getHomeFragmentInfo() {
        // Chosen-city coordinates win over located ones, and built-in defaults apply when neither
        // is stored.
        String longitude = MyApplication.sp.getString("citylongitude", MyApplication.sp.getString("longitude", "113.88311"));
        String latitude = MyApplication.sp.getString("citylatitude", MyApplication.sp.getString("latitude", "22.55371"));

        LogUtil.e(TAG,"没转之前longitude="+longitude+";latitude="+latitude);
        Map<String, String> map = new HashMap<>();
        try {
            // The converted pair comes back in the order location[0] latitude, location[1]
            // longitude, matching the map keys below.
            double[] location = LocationUtil.bd_encrypt(Double.parseDouble(latitude),Double.parseDouble(longitude));
            map.put("latitude", "" + location[0]);
            map.put("longitude", "" + location[1]);
            LogUtil.e(TAG,"转换之后latitude="+location[0]+";"+"longitude="+location[1]);
        }catch (Exception e){
            map.put("latitude", latitude);
            map.put("longitude", longitude);
        }
           LogUtil.e("map",""+map.toString());
        HttpUtil.doPostRequest(UrlsConstant.GET_HOME_DATA_URL, map, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                view_ptr_frame.refreshComplete();
                LogUtil.e(TAG,"主页返回信息"+responseInfo.result);
                try {
                    JSONObject info_json = new JSONObject(responseInfo.result);
                    int status = info_json.optInt("status");
                    String msg = info_json.optString("msg", "无法连接，请检查网络设置");
                    // Status 1 is success; -91 shows the message and sends the user to log in
                    // again; any other status shows the message, with a default text when none is
                    // sent.
                    if (status == 1) {
                        JSONObject data_json = info_json.optJSONObject("data");



                        ArrayList<AdBean> slideBeans = JsonUtil.json2beans(data_json.optString("slide", "[]"), AdBean.class);
                        slideAdapter = new ImagePagerAdapter(myActivity, slideBeans);

                        view_pager.setAdapter(slideAdapter);
                        // The banner row is hidden when the slide field is missing, is "[]" or
                        // parses to no beans.
                        if (data_json.optString("slide", "[]").equals("[]") || slideBeans.size() == 0) {
                            is_slide_show_rl.setVisibility(View.GONE);
                        } else {
                            LogUtil.e(TAG,"slide="+""+slideBeans.size());
                                is_slide_show_rl.setVisibility(View.VISIBLE);
                        }


                        //------显示滚动通知
                        JSONArray notice_array = data_json.optJSONArray("notice");
                        ArrayList<NoticeBean> notices = new ArrayList<NoticeBean>();
                        for (int i = 0;i<notice_array.length();i++){
                            JSONObject notice_json = (JSONObject) notice_array.get(i);
                            notices.add(new NoticeBean(notice_json.optString("title"), " "));
                        }
                        if(notices.size()==0){
                            notices.add(new NoticeBean("当前木有公告", " "));
                        }
                        gg_nv.bindNotices(notices);
                        // The server's geoCode replaces the stored district shown in city_tv.
                        geoCode = "" + data_json.optString("geoCode");
                        city_tv.setText(""+data_json.optString("geoCode"));

                        ArrayList<HomeCategory> categoryList = JsonUtil.json2beans(data_json.optString("menu"),HomeCategory.class);
                        LogUtil.e(TAG+"中间的---",categoryList.size()+"----------------");
                        updateHomeCategory(categoryList);

                        showAdvertisemensts();

                        //-------特惠、打折、N元

                        JSONArray sales_data = data_json.optJSONArray("sales");
                        LogUtil.e(TAG,"----------sales_data.length()"+sales_data.length());
                        String tehui = "0";
                        String nyuan = "0";
                        if(sales_data.length()<1){
                            ll_limitbuy.setVisibility(View.GONE);
                            ll_tehui.setVisibility(View.INVISIBLE);
                            ll_nyuan.setVisibility(View.INVISIBLE);
                            ll_liang.setVisibility(View.GONE);

                            LogUtil.e(TAG+"首页的商品促销","----------"+sales_data.toString());
                        }else{
                            ll_liang.setVisibility(View.VISIBLE);
                            ArrayList<SalesBean> salesList = JsonUtil.json2beans(data_json.optString("sales"),SalesBean.class);
                            LogUtil.e(TAG,"----------首页的商品促销---"+salesList.toString());
                            // Takes at most the first three sales. For example, five sales keep
                            // indices 0 to 2, and two sales keep both.
                            ArrayList<SalesBean> been = new ArrayList<>();
                            if(salesList.size()>3){
                                for(int p = 0 ; p<3 ;p++){
                                    been.add(salesList.get(p));
                                }
                            }else{
                                been.addAll(salesList);
                            }
                            // salesList is non-empty here because the sales array had at least one
                            // element.
                            LogUtil.e(TAG,"HomeFragment:been----"+been.get(0).getBpic());

                            for(SalesBean bean : been){
                                LogUtil.e(TAG+"HomeFragment:been--getSalesType----",""+bean.getSalesType());
                                // Parsing through a string works whatever type getSalesType
                                // returns. A non-numeric value throws, and the catch below skips
                                // the rest of the update and leaves isNeedLoaded true.
                                int salesType = Integer.parseInt(""+bean.getSalesType());
                                if(salesType==1){
                                    //距离结束时间
                                    long duringTems = (bean.getEtimer() - Calendar.getInstance().getTimeInMillis());
                                    LogUtil.e("duringTems",""+bean.getEtimer()+"-----------"+duringTems+"--------"+Calendar.getInstance().getTimeInMillis());

                                    countdownView.start(duringTems); // 开始计时
                                    ll_limitbuy.setVisibility(View.VISIBLE);
                                    iv_discount.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                    GlideImgManager.glideLoader(HomeFragment.this.getActivity(),bean.getBpic(), R.mipmap.empty_photo1_1,R.mipmap.empty_photo1_1,iv_discount);
                                    tv_zhe_name.setText(bean.getName());
                                    title1 = bean.getName();
                                    long now_time = System.currentTimeMillis();
                                            DecimalFormat mFormat = new DecimalFormat("00");
                                    time = bean.getEtimer() - now_time;
                                    LogUtil.e(TAG,"结束时间"+bean.getEtimer()+"---------时间差"+time+"--------- 现在时间"+System.currentTimeMillis());
                                    // Example: time 3,725,000 ms gives 3725 s, that is second 5,
                                    // minute 62 % 60 = 2 and hour 1, shown as 01:02:05. Hours do
                                    // not wrap at 24, so 90,000 s shows 25 hours.
                                    long totalSeconds = time / 1000;
                                    final long time_second = totalSeconds % 60;
                                    final long time_min = (totalSeconds / 60) % 60;
                                    final long time_hour = (totalSeconds / 60) / 60;
                                    // The "00" pattern pads single digits to two; values of ten
                                    // and above are written as they are.
                                    if(time_hour <10){
                                        tv_hour.setText(""+mFormat.format(time_hour));
                                    }else{
                                        tv_hour.setText(""+time_hour);
                                    }
                                    if(time_min<10){
                                        tv_min.setText(""+mFormat.format(time_min));
                                    }else{
                                        tv_min.setText(""+time_min);
                                    }
                                    if(time_second<10){
                                        tv_second.setText(""+mFormat.format(time_second));
                                    }else{
                                        tv_second.setText(""+time_second);
                                    }
                                    sysSalesId1 = bean.getSalesId();
                                    // Ticks every second from now on. The fields are computed on
                                    // the timer thread, and the views are updated on the UI
                                    // thread. An earlier answer's ticking ends first.
                                    timer.cancel();
                                    timer = new Timer();
                                    // A delay of 0 with a period of 1000 ms runs the first tick at
                                    // once, so the first value shown is one second below the value
                                    // just computed.
                                    timer.schedule(new TimerTask() {
                                        @Override
                                        public void run() {
                                            // Lowers time here on the timer thread, so each tick
                                            // shows one second less than the last.
                                            final long timeLeft = time-1000;
                                            time = timeLeft;
                                            final long totalSeconds = timeLeft / 1000;
                                            final long time_second = totalSeconds % 60;
                                            final long time_min = (totalSeconds / 60) % 60;
                                            final long time_hour = (totalSeconds / 60) / 60;
                                            // The views may only be changed on the UI thread, so
                                            // each tick hands its computed values to the
                                            // activity's main thread.
                                            myActivity.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if(time_hour <10){
                                                        tv_hour.setText(""+mFormat.format(time_hour));
                                                    }else{
                                                        tv_hour.setText(""+time_hour);
                                                    }
                                                    if(time_min<10){
                                                        tv_min.setText(""+mFormat.format(time_min));
                                                    }else{
                                                        tv_min.setText(""+time_min);
                                                    }
                                                    if(time_second<10){
                                                        tv_second.setText(""+mFormat.format(time_second));
                                                    }else{
                                                        tv_second.setText(""+time_second);
                                                    }
                                                    // Once the remaining time goes negative, the entry
                                                    // is hidden and the timer stops; the next answer
                                                    // ticks on a new Timer.
                                                    if(timeLeft<0){
                                                        timer.cancel();
                                                        ll_limitbuy.setVisibility(View.GONE);
                                                    }
                                                }
                                            });

                                        }
                                    },0,1000);
                                }else if(salesType == 2){
                                    ll_tehui.setVisibility(View.VISIBLE);
                                    tehui = "1";
                                    GlideImgManager.glideLoader(HomeFragment.this.getActivity(),bean.getBpic(), R.mipmap.empty_photo1_1,R.mipmap.empty_photo1_1,iv_tehui);
                                    title2 = bean.getName();
                                    tv_n_name.setText(title2);
                                    sysSalesId2 = bean.getSalesId();
                                }else if(salesType == 3){
                                    nyuan = "1";
                                    LogUtil.e("HomeFragment--salesType==3","-----------"+bean.getBpic());
                                    ll_nyuan.setVisibility(View.VISIBLE);
                                    MyApplication.getInstance().getImageLoader().displayImage(bean.getBpic(), iv_n, MyApplication.option1_1);
                                    title3 = bean.getName();
                                    n_n_name.setText(title3);
                                    sysSalesId3 = bean.getSalesId();
                                }
                            }

                            // These two entries collapse only when neither type 2 nor type 3
                            // appeared. If one of them appeared, the other keeps whatever
                            // visibility it already had.
                            if(tehui.equals("0")&&nyuan.equals("0")){
                                ll_tehui.setVisibility(View.GONE);
                                ll_nyuan.setVisibility(View.GONE);
                            }
                        }

                    } else if (status == -91) {
                        showToast(msg);
                        PublicUtils.reLogin(myActivity);
                    } else {
                        showToast(msg);
                    }
                    // Set after any parsed status, error statuses included, so hiding and showing
                    // the fragment again no longer triggers a refresh.
                    isNeedLoaded = false;
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                showToast("无法连接，请检查网络设置");
                LogUtil.e(TAG+"code=" + s);
            }
        });
    }

    /**
     * Holder for one goods ad: image path, goods id and name. The click handlers in
     * showAdvertisemensts pass the goods id to GoodsDetail2Activity.
     */
    class GoodsAdBean{
        private String picpath;
        private String goodsId;
        private String name;

        public void setPicpath(String picpath) {
            this.picpath = picpath;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPicpath() {
            return picpath;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * With at least two ads, each image shows its ad's picture and opens the goods detail for that
     * ad's goodsId. With fewer, the two views are left untouched.
     */
    private void showAdvertisemensts() {
        if (goodsAds.size() >= 2) {
            advertiser1_iv.setVisibility(View.VISIBLE);
            advertiser2_iv.setVisibility(View.VISIBLE);
            MyApplication.getInstance().getImageLoader().displayImage(goodsAds.get(0).getPicpath(), advertiser1_iv);
            MyApplication.getInstance().getImageLoader().displayImage(goodsAds.get(1).getPicpath(), advertiser2_iv);
            advertiser1_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(myActivity, GoodsDetail2Activity.class).putExtra("goodsId", goodsAds.get(0).getGoodsId()));
                }
            });
            advertiser2_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(myActivity, GoodsDetail2Activity.class).putExtra("goodsId", goodsAds.get(1).getGoodsId()));
                }
            });

        }

    }


    /**
     * Splits the categories into pages of eight, rounding up. For example, 19 categories give m =
     * 3 and d = 2, so three pages of 8, 8 and 3; zero categories give no pages. The inner loop
     * stops at the list's end, so only the last page can be short.
     */
    private void updateHomeCategory(ArrayList<HomeCategory> beans) {
        LogUtil.e(TAG,"category size=" + beans.size());

        fragments.clear();
        int m = beans.size() % 8;
        int d = beans.size() / 8;
        int count;
        if (m == 0) {
            count = d;
        } else {
            count = d + 1;
        }
        for (int i = 0; i < count; i++) {
            ArrayList<HomeCategory> fragCategorys = new ArrayList<HomeCategory>();

            for (int j = 0; j < 8; j++) {
                if (i * 8 + j < beans.size())
                    fragCategorys.add(beans.get(i * 8 + j));
                else
                    break;
            }

            // Each pass sets a new adapter over the same shared list. The notifyDataSetChanged
            // after the loop then shows every page added.
            pagerAdapter = new MyPagerAdapter(getChildFragmentManager(), fragments);
            category_vp.setAdapter(pagerAdapter);
            HomeCategoryFragment fragment1 = new HomeCategoryFragment(myActivity, fragCategorys);
            fragments.add(fragment1);

        }
        pagerAdapter.notifyDataSetChanged();
        // Re-binding the indicator makes it count the pages of the adapter now set.
        category_indicator.setFillColor(getResources().getColor(R.color.theme_color));
        category_indicator.setViewPager(category_vp);

    }

    /**
     * State pager adapter over the fragment list that it shares with HomeFragment.
     */
    private class MyPagerAdapter extends FragmentStatePagerAdapter {
        FragmentManager fm;
        List<HomeCategoryFragment> fragments;

        public MyPagerAdapter(FragmentManager fm, List<HomeCategoryFragment> fragments) {
            super(fm);
            this.fm = fm;
            this.fragments = fragments;
        }

        /**
         * Returns the instance already held in the list instead of creating a new one.
         */
        @Override
        public BaseFragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);
        }

        /**
         * Removes the page from the fragment manager when it leaves the window or the adapter is
         * replaced.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }

    /**
     * Calls the same endpoint with the raw stored coordinates, without bd_encrypt and with its own
     * defaults. It reads data.shops with fastjson and sets a new ShopLIstAdapter on every success.
     */
    private void getCarePageInfo() {
        String longitude = MyApplication.sp.getString("citylongitude",MyApplication.sp.getString("longitude","113.88953688826156"));
        String latitude = MyApplication.sp.getString("citylatitude",MyApplication.sp.getString("latitude","22.560045872900677"));
        Map<String, String> map = new HashMap<>();
        map.put("longitude", longitude);
        map.put("latitude", latitude);
        HttpUtil.doPostRequest(UrlsConstant.GET_HOME_DATA_URL, map, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtil.e(TAG,"附进店铺返回信息------:"+responseInfo.result);
                try {
                    JSONObject info_json = new JSONObject(responseInfo.result);
                    int status = info_json.optInt("status");
                    String msg = info_json.optString("msg","无法连接，请检查网络设置");

                    if (status == 1) {
                        // A missing data object throws here, and the catch below only prints it.
                        String respond = info_json.optJSONObject("data").optString("shops");

                        com.alibaba.fastjson.JSONArray jsonArray = com.alibaba.fastjson.JSONArray.parseArray(respond);
                        ShopLIstAdapter shopLIstAdapter = new ShopLIstAdapter(getActivity(),jsonArray);
                        show_shop_list.setAdapter(shopLIstAdapter);
                    }else if (status == -91) {
                        showToast(msg);
                        PublicUtils.reLogin(myActivity);
                    } else {
                        showToast(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                showToast("无法连接，请检查网络设置");
                LogUtil.e("code=" + e.getExceptionCode());
            }
        });
    }



    /**
     * Refreshes the page on any login change. On logout it zeroes every snapshot's unread count on
     * a background thread, then posts FRESH_SUCCESS so that mHandler redraws the views on the main
     * thread.
     */
    public void onEventMainThread(LoginEvent event) {
        view_ptr_frame.autoRefresh();
        if(!event.isLogin()){//没登录,把消息数量都置为0
            new Thread(new Runnable() {
                @Override
                public void run() {
                    for(int i=0;i<shopList.size();i++){
                        ShopSnapshotBean bean = shopList.get(i);
                        bean.setUnreadMsgCount(0);
                        // The bean is changed in place, so the set writes back the same object.
                        shopList.set(i,bean);
                    }
                    mHandler.sendEmptyMessage(FRESH_SUCCESS);
                }
            }).start();

        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE) {
            //处理扫描结果（在界面上显示）
            if (null != data) {
                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    return;
                }
                if (bundle.getInt("result_type") == 1) {
                    String result = bundle.getString("result_string");
                    LogUtil.e(TAG,"二维码扫描结果=="+result.toString());
                    if(result.startsWith("shopId")){
                        startActivity(new Intent(getActivity(), ToShopShopDetailActivity.class).putExtra("shopId",result.replace("shopId//","")));
                    }else if(result.startsWith("group")){
                        startActivity(new Intent(getActivity(), ContactListActivity.class));
                    }else if(result.startsWith("http")){
                        Uri uri = Uri.parse(result);
                        Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                        startActivity(intent);
                    }else{
                        showToast("扫描结果:"+result);
                    }
                } else if (bundle.getInt("result_type") == 2) {
                    showToast("解析二维码失败");
                }
            }
        }else if (requestCode == REQUEST_CAMERA_PERM) {//从系统设置页面返回
            showToast("从设置页面返回...");
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        view_pager.stopAutoScroll();
    }

    @Override
    public void onResume() {
        super.onResume();
        view_pager.startAutoScroll();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The next view's first answer schedules a new countdown.
        timer.cancel();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            LogUtil.e("Home onHiddenChanged");
            if (isInited && isNeedLoaded) {
                view_ptr_frame.autoRefresh();
            }
        }

    }
    /**
     * Names and sales ids of the three promotion entries, taken from the latest sales data.
     * onClick passes them to LimitBuyActivity; each stays null if its type never arrived.
     */
    String title1,title2,title3;
    String sysSalesId1,sysSalesId2,sysSalesId3;
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_et:
                startActivity(new Intent(myActivity, SearchShopActivity.class).putExtra("from","1"));

                break;

            case R.id.city_tv:
                GetCityActivity.startGetCityActivty(myActivity, "0", "", "", "", "", "", "");
                break;
            case R.id.gg_ll:
                startActivity(new Intent(myActivity, GonggaoListActivity.class).putExtra("type","0"));
                break;
            case R.id.ll_limitbuy://限时特购
                Intent intent = new Intent(getActivity(),LimitBuyActivity.class);
                intent.putExtra("tag",1);
                intent.putExtra("title", title1);
                intent.putExtra("sysSalesId",sysSalesId1);
                startActivity(intent);
                break;
            case R.id.ll_tehui:
                Intent intent1 = new Intent(getActivity(),LimitBuyActivity.class);
                intent1.putExtra("tag",2);
                intent1.putExtra("title",title2);//特惠
                intent1.putExtra("sysSalesId",sysSalesId2);
                startActivity(intent1);
                break;
            case R.id.ll_nyuan:
                Intent intent2 = new Intent(getActivity(),LimitBuyActivity.class);
                intent2.putExtra("tag",3);
                intent2.putExtra("title",title3);//N元购
                intent2.putExtra("sysSalesId",sysSalesId3);
                startActivity(intent2);

                break;
            case R.id.iv_sweep:
                cameraTask();
                break;

            default:
                break;
        }
    }

    /**
     * Used both for the permission request and for the settings dialog, so onActivityResult can
     * tell when the user returns from settings.
     */
    public static final int REQUEST_CAMERA_PERM = 101;
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);

    }

    /**
     * Opens the scanner when the camera permission is held; otherwise it asks for it. The
     * annotation has EasyPermissions call this method again once the permission is granted, so the
     * scan starts without a second tap.
     */
    @AfterPermissionGranted(REQUEST_CAMERA_PERM)
    public void cameraTask() {
        if (EasyPermissions.hasPermissions(getActivity(), Manifest.permission.CAMERA)) {
            // Have permission, do the thing!
            Bundle bd = new Bundle() ;
            bd.putInt("requestCode", 520) ;
            Intent intent = new Intent(MyApplication.getApplication(), CaptureActivity.class) ;
            intent.putExtras(bd) ;
            startActivityForResult(intent, REQUEST_CODE) ;
        } else {
            // Ask for one permission
            EasyPermissions.requestPermissions(this, "需要请求camera权限", REQUEST_CAMERA_PERM, Manifest.permission.CAMERA);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

        showToast("执行onPermissionsGranted()...");
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

        showToast("执行onPermissionsDenied()...");

        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {

            new AppSettingsDialog.Builder(this, "当前App需要申请camera权限,需要打开设置页面么?")
                    .setTitle("权限申请")
                    .setPositiveButton("确认")
                    .setNegativeButton("取消", null)
                    .setRequestCode(REQUEST_CAMERA_PERM)
                    .build()
                    .show();
        }
    }

    /**
     * Refreshes and shows the chosen name. The coordinates are read here only for the log, because
     * the refresh reads them again from sp itself.
     */
    public void onEventMainThread(ChooseCityEvent event) {
        view_ptr_frame.autoRefresh();
        city_tv.setText(event.getCityname());
        String longitude = MyApplication.sp.getString("citylongitude",MyApplication.sp.getString("longitude","113.88953688826156"));
        String latitude = MyApplication.sp.getString("citylatitude",MyApplication.sp.getString("latitude","22.560045872900677"));
        LogUtil.e(TAG,"区="+event.getCityname()+"  ---latitude"+latitude+"      -----"+longitude);
    }
    /**
     * Updates only the label and starts no refresh.
     */
    public void onEventMainThread(LocationEvent event) {
        city_tv.setText(event.getDistrict());
        LogUtil.e(TAG,"区="+event.getDistrict());
    }

    /**
     * Does nothing when a CountdownView finishes; the Timer tick hides the limit-buy entry once
     * time runs out.
     */
    @Override
    public void onEnd(CountdownView cv) {
    }
}
