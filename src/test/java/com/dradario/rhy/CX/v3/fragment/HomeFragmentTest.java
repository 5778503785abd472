/*
 * Robolectric tests of the home screen shown in MainActivity's main container. A TestServer
 * answers the home data request. start() sets the answer, builds the activity, finds HomeFragment
 * and waits until the launch's three home requests have been answered. A reload from an event adds
 * two more requests, which is why the totals rise to five and then to seven. The test object
 * subscribes to LoginEvent to see logout. Each start stops the controller before it and cancels
 * the fragment's timer.
 */
package com.dradario.rhy.CX.v3.fragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.location.AMapLocationClient;
import com.dradario.rhy.CX.MyApplication;
import com.dradario.rhy.CX.R;
import com.dradario.rhy.CX.TestServer;
import com.dradario.rhy.CX.v3.activity.*;
import com.dradario.rhy.CX.v3.util.Event.*;
import com.dradario.rhy.CX.v3.util.HttpUtil;
import com.dradario.rhy.CX.v3.util.LocationUtil;
import com.dradario.rhy.CX.v3.util.UrlsConstant;
import com.dradario.rhy.CX.v4.activity.*;
import com.dradario.rhy.CX.v4.activity.search.SearchShopActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.uuzuche.lib_zxing.activity.CaptureActivity;

import de.greenrobot.event.EventBus;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.*;
import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    private static final String HOME = UrlsConstant.GET_HOME_DATA_URL;
    /**
     * Full answer: one slide, two notices, ten menu entries, three sales with types 1 to 3, and
     * one shop. ETIMER is filled in with an end time in milliseconds.
     */
    private static final String FULL = "{\"status\":1,\"data\":{\"slide\":[{\"pic\":\"\"}],"
            + "\"notice\":[{\"title\":\"N1\"},{\"title\":\"N2\"}],\"geoCode\":\"南山区\","
            + "\"menu\":[{},{},{},{},{},{},{},{},{},{}],\"sales\":[{\"salesId\":\"s1\",\"name\":\"限时\",\"salesType\":1,"
            + "\"etimer\":ETIMER},{\"salesId\":\"s2\",\"name\":\"特惠\",\"salesType\":2},{\"salesId\":\"s3\",\"name\":\"N元\","
            + "\"salesType\":3}],\"shops\":[{\"shopId\":\"9\",\"name\":\"店一\",\"address\":\"路一\",\"distance\":\"1.2km\"}]}}";
    /**
     * Every list is empty, and the district differs, so a reload can be seen on the label.
     */
    private static final String EMPTY = "{\"status\":1,\"data\":{\"slide\":[],\"notice\":[],\"geoCode\":\"宝安区\",\"menu\":[],\"sales\":[],\"shops\":[]}}";
    private TestServer server;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private HomeFragment fragment;
    private LoginEvent loginEvent;

    @Before
    public void setUp() throws Exception {
        server = new TestServer();
        // Clearing the preferences keeps stored positions and user info from leaking between
        // tests.
        MyApplication.sp.edit().clear().commit();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        stop();
        server.stop();
        // Clears the scan image path that the scanner test sets.
        System.clearProperty("cx.scan.image");
    }

    /**
     * Keeps the latest LoginEvent so the logout on a -91 status can be checked.
     */
    public void onEventMainThread(LoginEvent event) {
        loginEvent = event;
    }

    private void stop() {
        if (controller != null) {
            // The countdown is cancelled before the views go, because the timer belongs to the
            // fragment.
            fragment.timer.cancel();
            controller.pause().stop().destroy();
            controller = null;
        }
    }

    /** Starts the launcher with this home/index answer; waits for its three requests. */
    private void start(String json) throws Exception {
        stop();
        // The end time is now plus 18210000 ms, which is 18210 s or 5 h 3 min 30 s, so the
        // countdown shows 05:03. A null answer makes the server reply 500.
        server.answer(HOME, json == null ? null : json.replace("ETIMER", "" + (System.currentTimeMillis() + 18210000L)));
        // Counted before the launch, so a second start in one test waits only for its own
        // requests.
        final int before = server.requests(HOME).size();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        fragment = (HomeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
        // the looper clock stands still while idling: pull-down animations must end at once
        PtrFrameLayout ptr = (PtrFrameLayout) v(R.id.view_ptr_frame);
        // Zero close durations let the pull-down animations end, since the looper clock only moves
        // when it is told to.
        ptr.setDurationToCloseHeader(0);
        ptr.setDurationToClose(0);
        waitRequests(before + 3);
    }

    /** Waits for n requests and their answers, then for the pull-down's minimum time. */
    private void waitRequests(final int n) throws Exception {
        // HttpUtil's static executor is read by reflection; once nothing is active or queued,
        // every answer has been handled.
        final ThreadPoolExecutor http = ReflectionHelpers.getStaticField(HttpUtil.class, "EXECUTOR");
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return server.requests(HOME).size() >= n && http.getActiveCount() == 0 && http.getQueue().isEmpty();
            }
        });
        // Then 1500 ms of looper time passes so the pull-down's minimum showing time is over.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
    }

    /**
     * Map equality means a request matches only if it has exactly these two fields. A double is
     * turned into text with Java's own conversion.
     */
    private boolean sent(Object lat, Object lon) {
        Map<String, String> form = new HashMap<String, String>();
        form.put("latitude", "" + lat);
        form.put("longitude", "" + lon);
        return server.requests(HOME).contains(form);
    }

    private View v(int id) {
        return activity.findViewById(id);
    }

    private String text(int id) {
        return ((TextView) v(id)).getText().toString();
    }

    @Test
    public void homeRequestFillsContentAndEmptyDataCollapses() throws Exception {
        start(FULL);
        // With nothing stored, the request carries the bd_encrypt result of this default point,
        // and a second request carries the plain pair that follows.
        double[] bd = LocationUtil.bd_encrypt(22.55371, 113.88311);
        assertTrue(sent(bd[0], bd[1]));
        assertTrue(sent("22.560045872900677", "113.88953688826156"));
        assertEquals(View.VISIBLE, v(R.id.is_slide_show_rl).getVisibility());
        assertTrue(text(R.id.gg_nv).contains("N1") && text(R.id.gg_nv).contains("N2"));
        assertEquals("南山区", text(R.id.city_tv));
        // Ten menu entries make two category pages.
        assertEquals(2, ((ViewPager) v(R.id.category_vp)).getAdapter().getCount());
        // Hours and minutes come from the 5 h 3 min offset, then the three sales names.
        assertEquals("05:03 限时 特惠 N元", text(R.id.tv_hour) + ":" + text(R.id.tv_min) + " " + text(R.id.tv_zhe_name)
                + " " + text(R.id.tv_n_name) + " " + text(R.id.n_n_name));
        assertEquals(View.VISIBLE, v(R.id.ll_nyuan).getVisibility());
        ListView shops = (ListView) v(R.id.show_shop_list);
        assertEquals(1, shops.getAdapter().getCount());
        assertEquals("店一", ((TextView) shops.getAdapter().getView(0, null, shops).findViewById(R.id.shop_name_tv)).getText());

        server.answer(HOME, EMPTY);
        // A login event reloads, which adds two requests for five in all.
        EventBus.getDefault().post(new LoginEvent(true));
        waitRequests(5);
        assertEquals(View.GONE, v(R.id.is_slide_show_rl).getVisibility());
        // No notices shows the placeholder text.
        assertEquals("当前木有公告", text(R.id.gg_nv));
        assertEquals(0, ((ViewPager) v(R.id.category_vp)).getAdapter().getCount());
        // the earlier answer's category pages left the fragment manager with their adapter
        for (android.support.v4.app.Fragment page : fragment.getChildFragmentManager().getFragments()) {
            assertFalse(page != null && page.isAdded());
        }
        assertEquals(View.GONE, v(R.id.ll_limitbuy).getVisibility());
        assertEquals(View.GONE, v(R.id.ll_liang).getVisibility());
        // The special-offer block stays INVISIBLE while the other blocks are GONE.
        assertEquals(View.INVISIBLE, v(R.id.ll_tehui).getVisibility());
        assertEquals(0, ((ListView) v(R.id.show_shop_list)).getAdapter().getCount());
    }

    @Test
    public void errorAnswersShowMessages() throws Exception {
        // Stored user info lets the test see that a -91 status removes it and posts a logged-out
        // LoginEvent.
        MyApplication.sp.edit().putString("userInfo", "{}").commit();
        start("{\"status\":-91,\"msg\":\"请重新登录\"}");
        assertEquals("请重新登录", ShadowToast.getTextOfLatestToast());
        assertFalse(MyApplication.sp.contains("userInfo"));
        assertFalse(loginEvent.isLogin());
        // Each start() stops the screen before it; status 0 shows its msg, and a null answer (a
        // 500) shows the connection message.
        start("{\"status\":0,\"msg\":\"参数错误\"}");
        assertEquals("参数错误", ShadowToast.getTextOfLatestToast());
        start(null);
        assertEquals("无法连接，请检查网络设置", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void countdownEndsThenKeepsItsPaceAcrossReloads() throws Exception {
        // An end time a minute in the past makes the countdown close the limit-buy block at once.
        start(FULL.replace("ETIMER", "" + (System.currentTimeMillis() - 60000)));
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return v(R.id.ll_limitbuy).getVisibility() == View.GONE;
            }
        });
        // Two reloads with a future end time follow. After them, 2 s of real time must take 1 to 3
        // s off the remaining time, a bound that a doubled count would break.
        server.answer(HOME, FULL.replace("ETIMER", "" + (System.currentTimeMillis() + 18210000L)));
        EventBus.getDefault().post(new LoginEvent(true));
        waitRequests(5);
        EventBus.getDefault().post(new LoginEvent(true));
        waitRequests(7);
        assertEquals(View.VISIBLE, v(R.id.ll_limitbuy).getVisibility());
        // time holds the remaining milliseconds.
        long before = fragment.time;
        long end = System.currentTimeMillis() + 2000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        long drop = before - fragment.time;
        assertTrue("" + drop, drop >= 1000 && drop <= 3000);
    }

    @Test
    public void countdownShowsItsTimeWhileTheMainThreadWaitsAndStopsWithTheView() throws Exception {
        start(FULL);
        // The main thread sleeps without idling; after the timer is cancelled, idling runs the
        // updates it posted, and the labels must show the last value.
        Thread.sleep(2500);
        fragment.timer.cancel();
        shadowOf(Looper.getMainLooper()).idle();
        long s = fragment.time / 1000;
        // Splits seconds into fields; for example 18207 s gives 05:03:27.
        assertEquals(String.format("%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60),
                text(R.id.tv_hour) + ":" + text(R.id.tv_min) + ":" + text(R.id.tv_second));

        start(FULL);
        // After destroy the remaining time must not change over 1.5 s of real time.
        controller.pause().stop().destroy();
        controller = null;
        long left = fragment.time;
        Thread.sleep(1500);
        assertEquals(left, fragment.time);
    }

    @Test
    public void scrollingFadesTitleBar() throws Exception {
        start(FULL);
        View sv = v(R.id.load_sv_view);
        View bar = v(R.id.ll_titlebar);
        // The fade runs over the pager's height less the title bar's. Half the range gives alpha
        // 255 * 0.5 = 127, anything past the range gives 255, and the top has no colour drawable.
        int range = v(R.id.view_pager).getHeight() - v(R.id.title_ll).getHeight();
        sv.scrollTo(0, range / 2);
        move(sv);
        assertEquals(127, ((ColorDrawable) bar.getBackground()).getAlpha());
        sv.scrollTo(0, range + 50);
        move(sv);
        assertEquals(255, ((ColorDrawable) bar.getBackground()).getAlpha());
        sv.scrollTo(0, 0);
        move(sv);
        assertFalse(bar.getBackground() instanceof ColorDrawable);
    }

    /**
     * Each check follows a move event, sent after scrollTo at the given scroll offset.
     */
    private void move(View sv) {
        long t = SystemClock.uptimeMillis();
        sv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 0, 0, 0));
    }

    /**
     * Search opens with from "1", the city label opens the chooser for a result, and notices open
     * the list with type "0". The three sales open LimitBuyActivity with tag 1 to 3 and the title
     * and salesId from FULL, in order.
     */
    @Test
    public void entriesOpenTheirScreens() throws Exception {
        start(FULL);
        ShadowActivity sa = shadowOf(activity);
        v(R.id.search_et).performClick();
        Intent i = sa.getNextStartedActivity();
        assertEquals(SearchShopActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("1", i.getStringExtra("from"));
        v(R.id.city_tv).performClick();
        assertEquals(GetCityActivity.class.getName(), sa.getNextStartedActivityForResult().intent.getComponent().getClassName());
        v(R.id.gg_ll).performClick();
        i = sa.getNextStartedActivity();
        assertEquals(GonggaoListActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("0", i.getStringExtra("type"));
        int[] ids = {R.id.ll_limitbuy, R.id.ll_tehui, R.id.ll_nyuan};
        String[] titles = {"限时", "特惠", "N元"};
        for (int k = 0; k < 3; k++) {
            v(ids[k]).performClick();
            i = sa.getNextStartedActivity();
            assertEquals(LimitBuyActivity.class.getName(), i.getComponent().getClassName());
            assertEquals(k + 1, i.getIntExtra("tag", 0));
            assertEquals(titles[k], i.getStringExtra("title"));
            assertEquals("s" + (k + 1), i.getStringExtra("sysSalesId"));
        }
    }

    /** Taps the scan icon and answers the permission request the fragment made. */
    private void scanAnswered(int result) {
        // The shadow records the permission request as a started ACTION_REQUEST_PERMISSIONS
        // intent; nothing else may start before the answer arrives.
        v(R.id.iv_sweep).performClick();
        ShadowActivity.PermissionsRequest req = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.CAMERA), Arrays.asList(req.requestedPermissions));
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivity().getAction());
        assertNull(shadowOf(activity).getNextStartedActivity());
        if (result == PackageManager.PERMISSION_GRANTED) {
            // The permission is granted in the shadow application only in the granted case, before
            // the result is handed in.
            shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        }
        activity.onRequestPermissionsResult(req.requestCode, req.requestedPermissions, new int[]{result});
    }

    /**
     * Native graphics gives real pixels. A QR code holding "shopId//42" is drawn, saved as a PNG,
     * and its path is given to the scanner through cx.scan.image; the scanner's result, fed back
     * to the home screen, opens that shop's details.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void scanAsksCameraThenRunsScannerAndOpensShop() throws Exception {
        start(FULL);
        scanAnswered(PackageManager.PERMISSION_GRANTED);
        Intent scan = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        BitMatrix m = new QRCodeWriter().encode("shopId//42", BarcodeFormat.QR_CODE, 200, 200);
        Bitmap bmp = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) {
                // BitMatrix marks dark cells as true; they become opaque black pixels on white.
                bmp.setPixel(x, y, m.get(x, y) ? 0xff000000 : 0xffffffff);
            }
        }
        File png = File.createTempFile("qrcode", ".png");
        FileOutputStream out = new FileOutputStream(png);
        bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.setProperty("cx.scan.image", png.getPath());
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, scan).setup().get();
        assertTrue(capture.isFinishing());
        // Hands the scanner's result code and intent back to MainActivity as the answer to the
        // scan request.
        shadowOf(activity).receiveResult(scan, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        Intent shop = shadowOf(activity).getNextStartedActivity();
        assertEquals(ToShopShopDetailActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("42", shop.getStringExtra("shopId"));
    }

    @Test
    public void scanResultsRoute() throws Exception {
        start(FULL);
        // With the permission already granted, tapping the scan icon starts the scanner directly.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        scanResult(1, "group://1");
        assertEquals(ContactListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        scanResult(1, "http://x.cn/a");
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://x.cn/a", view.getDataString());
        scanResult(1, "abc");
        assertEquals("扫描结果:abc", ShadowToast.getTextOfLatestToast());
        scanResult(2, null);
        assertEquals("解析二维码失败", ShadowToast.getTextOfLatestToast());
    }

    private void scanResult(int type, String text) {
        v(R.id.iv_sweep).performClick();
        Intent scan = shadowOf(activity).getNextStartedActivityForResult().intent;
        // -1 is Activity.RESULT_OK.
        shadowOf(activity).receiveResult(scan, -1, new Intent().putExtra("result_type", type).putExtra("result_string", text));
    }

    @Test
    public void cameraRefusedForGoodOffersSettings() throws Exception {
        start(FULL);
        // A denied camera permission opens the settings dialog titled 权限申请 and starts nothing.
        scanAnswered(PackageManager.PERMISSION_DENIED);
        assertEquals("权限申请", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void eventsSetLabelAndReload() throws Exception {
        start(FULL);
        // The stored city position is set before the event, so the reload that follows sends it
        // both encrypted and plain.
        MyApplication.sp.edit().putString("citylatitude", "30.5").putString("citylongitude", "114.3").commit();
        EventBus.getDefault().post(new ChooseCityEvent("武汉市"));
        assertEquals("武汉市", text(R.id.city_tv));
        waitRequests(5);
        double[] bd = LocationUtil.bd_encrypt(30.5, 114.3);
        assertTrue(sent(bd[0], bd[1]) && sent("30.5", "114.3"));
        // A LocationEvent changes the label, and a later login event brings the total to seven
        // requests.
        EventBus.getDefault().post(new LocationEvent("福田区"));
        assertEquals("福田区", text(R.id.city_tv));
        EventBus.getDefault().post(new LoginEvent(true));
        waitRequests(7);
    }

    @Test
    public void locationFixIsStoredAndShown() throws Exception {
        // The shadow location service returns this position and the permission is granted before
        // the activity is created.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(22.5);
        fix.setLongitude(113.9);
        shadowOf((LocationManager) MyApplication.getApplication().getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        shadowOf(MyApplication.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Address a = new Address(Locale.CHINA);
        a.setAdminArea("广东省");
        a.setLocality("深圳市");
        a.setSubLocality("南山区");
        // The home request fails with 500, since only the location results are checked.
        server.answer(HOME, null);
        // Only create() runs first, so the geocoder answer can be set on the activity's client
        // before start() starts the lookup.
        controller = Robolectric.buildActivity(MainActivity.class).create();
        activity = controller.get();
        AMapLocationClient client = ReflectionHelpers.getField(activity, "mLocationClient");
        shadowOf(client.getGeocoder()).setFromLocation(Arrays.asList(a));
        controller.start().resume().visible();
        fragment = (HomeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
        waitRequests(3);
        String stored = "";
        for (String key : new String[]{"latitude", "longitude", "province", "city", "district"}) {
            stored += MyApplication.sp.getString(key, "") + " ";
        }
        // Position and the three address levels are stored, and the label shows the district.
        assertEquals("22.5 113.9 广东省 深圳市 南山区 ", stored);
        assertEquals("南山区", text(R.id.city_tv));
        // The label's district came through HomeFragment's LocationEvent handler too, not only from storage.
        assertTrue(ShadowLog.getLogsForTag("HomeFragment").stream().anyMatch(l -> l.msg.equals("区=南山区")));
        double[] bd = LocationUtil.bd_encrypt(22.5, 113.9);
        // Exactly three home requests: the encrypted position, the plain one and one more.
        assertTrue(sent(bd[0], bd[1]) && sent("22.5", "113.9") && server.requests(HOME).size() == 3);
    }
}
