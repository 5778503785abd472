/*
 * Robolectric tests of the city chooser. A TestServer answers the lettered city list and the area
 * lists. The test object subscribes on EventBus and records each chosen city's name in chosen,
 * which is how a choice is seen. A choice is also checked through citylatitude and citylongitude
 * in MyApplication.sp, and through the screen finishing after a delay that is measured by moving
 * the paused looper clock. Every started controller is kept so tearDown can destroy it.
 */
package com.dradario.rhy.CX.v3.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.dradario.rhy.CX.v3.util.UrlsConstant.GET_ALLAREALIST_URL;
import static com.dradario.rhy.CX.v3.util.UrlsConstant.GET_ALLCITY_URL;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dradario.rhy.CX.MyApplication;
import com.dradario.rhy.CX.R;
import com.dradario.rhy.CX.TestServer;
import com.dradario.rhy.CX.v3.util.Event.ChooseCityEvent;

import de.greenrobot.event.EventBus;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GetCityActivityTest {
    private static final String[] FINE = {Manifest.permission.ACCESS_FINE_LOCATION};
    /**
     * A one-area answer, used as the default and to recover after error answers.
     */
    private static final String AREAS = "{\"status\":1,\"data\":{\"areaList\":[{\"areaId\":\"7\",\"name\":\"南山区\"}]}}";
    private TestServer server;
    private final List<String> chosen = new ArrayList<>();
    private final List<ActivityController<?>> started = new ArrayList<>();

    /**
     * Default answers: a lettered list with no cities and one area. A test sets its own answers
     * before it starts the activity.
     */
    @Before
    public void setUp() throws Exception {
        server = new TestServer();
        server.answer(GET_ALLCITY_URL, "{\"status\":1,\"data\":{}}")
                .answer(GET_ALLAREALIST_URL, AREAS);
        // Registration lets onEventMainThread receive ChooseCityEvent; it is undone in tearDown so
        // the next test's instance is not called.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        for (ActivityController<?> c : started) {
            c.pause().stop().destroy();
        }
        server.stop();
    }

    /**
     * EventBus finds this method by its name. It keeps names in posting order, so a test that
     * starts two screens sees both choices.
     */
    public void onEventMainThread(ChooseCityEvent event) {
        chosen.add(event.getCityname());
    }

    /**
     * setup() runs create, start and resume; waiting afterwards makes sure the first requests have
     * been answered before any assertion.
     */
    private GetCityActivity start(Intent intent) throws Exception {
        ActivityController<GetCityActivity> c = Robolectric.buildActivity(GetCityActivity.class, intent).setup();
        started.add(c);
        await(c.get());
        return c.get();
    }

    /**
     * An empty code makes the first area request carry no fid. With a city code the request asks
     * for fid equal to the city code, and otherwise for fid equal to the province code, as the
     * request checks below show.
     */
    private Intent intent(String provinceCode, String cityCode) {
        return new Intent(RuntimeEnvironment.getApplication(), GetCityActivity.class).putExtra("Locationtag", "0")
                .putExtra("provinceName", "广东省").putExtra("provinceCode", provinceCode)
                .putExtra("cityName", "深圳市").putExtra("cityCode", cityCode);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    // The lettered list is loaded and no request is in flight after a tap (progress bar hidden).
    private static void await(final Activity a) throws Exception {
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                ViewGroup content = (ViewGroup) a.findViewById(android.R.id.content);
                // The progress bar is taken to be the last child of the content frame; if another
                // view comes last, the wait times out.
                View bar = content.getChildAt(content.getChildCount() - 1);
                // There are 22 groups even when the answer holds no cities, as the default answer
                // shows, so only the hidden bar tells when a load has ended.
                return ((ExpandableListView) a.findViewById(R.id.listview_lv)).getExpandableListAdapter().getGroupCount() == 22
                        && bar instanceof ProgressBar && bar.getVisibility() == View.GONE;
            }
        });
    }

    /**
     * A tap sends a request, so the wait covers both the list and the bar.
     */
    private static void tap(Activity a, int id) throws Exception {
        a.findViewById(id).performClick();
        await(a);
    }

    /**
     * Moves the looper clock forward and runs each task that falls due, which is how the finish
     * delays are measured.
     */
    private static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Opens the chooser from MainActivity's city label so the real launch intent is used.
     */
    @Test
    public void grantedLocationFillsStoresAndIsChosen() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        started.add(main);
        main.get().findViewById(R.id.city_tv).performClick();
        GetCityActivity a = start(shadowOf(main.get()).getNextStartedActivityForResult().intent);
        // Location permission is requested at once with code 100, and the label stays empty until
        // a position arrives.
        assertEquals(100, shadowOf(a).getLastRequestedPermission().requestCode);
        assertEquals("", text(a, R.id.location_city_tv));

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(22.5);
        fix.setLongitude(113.9);
        // The shadow LocationManager must hold the position before the permission result, which is
        // what starts the lookup.
        shadowOf(a.getApplication().getSystemService(LocationManager.class)).setLastKnownLocation(fix.getProvider(), fix);
        shadowOf(a.getApplication()).grantPermissions(FINE);
        // The result is handed in by hand with the same code 100 and a granted entry.
        a.onRequestPermissionsResult(100, FINE, new int[]{PackageManager.PERMISSION_GRANTED});
        Address address = new Address(Locale.CHINA);
        address.setAdminArea("广东省");
        address.setLocality("深圳市");
        address.setSubLocality("南山区");
        // The geocoder answer is set before the looper runs, and the label and the stored
        // province, city and district come from it.
        shadowOf(a.mLocationClient.getGeocoder()).setFromLocation(Collections.singletonList(address));
        // A zero step runs only the tasks already due, without moving the clock.
        idleFor(0);
        assertEquals("深圳市", text(a, R.id.location_city_tv));
        // The position is stored twice, as the device position and as the city position, followed
        // by the three address levels.
        assertEquals("22.5 113.9 22.5 113.9 广东省 深圳市 南山区", sp("latitude", "longitude", "citylatitude", "citylongitude", "province", "city", "district"));

        // The city position is overwritten first to prove that tapping the label writes it again.
        MyApplication.sp.edit().putString("citylatitude", "1").putString("citylongitude", "2").commit();
        a.findViewById(R.id.location_city_tv).performClick();
        assertEquals("22.5 113.9", sp("citylatitude", "citylongitude"));
        assertEquals(Collections.singletonList("深圳市"), chosen);
        // The screen finishes 500 ms after the choice: it is still open at 450 ms.
        idleFor(450);
        assertFalse(a.isFinishing());
        idleFor(50);
        assertTrue(a.isFinishing());
    }

    @Test
    public void refusedPermissionAndNoFix() throws Exception {
        // Empty codes start from the top level; here a denied permission and a tap on the empty
        // label each show a toast and choose nothing.
        GetCityActivity a = start(intent("", ""));
        a.onRequestPermissionsResult(100, FINE, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("获取权限失败", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.location_city_tv).performClick();
        assertEquals("当前定位失败", ShadowToast.getTextOfLatestToast());
        assertTrue(chosen.isEmpty());
        // Even with no choice made, the screen has finished 500 ms later.
        idleFor(500);
        assertTrue(a.isFinishing());
    }

    @Test
    public void letteredListChoosesACity() throws Exception {
        // Group A (index 0) holds one city and group B (index 1) holds two, so child (1, 1) is 保定.
        server.answer(GET_ALLCITY_URL, "{\"status\":1,\"data\":{\"A\":[{\"name\":\"安庆\",\"latitude\":30.5,\"longitude\":117.0}],"
                + "\"B\":[{\"name\":\"北京\",\"latitude\":39.9,\"longitude\":116.4},{\"name\":\"保定\",\"latitude\":38.8,\"longitude\":115.4}]}}");
        GetCityActivity a = start(intent("", ""));
        ExpandableListView list = (ExpandableListView) a.findViewById(R.id.listview_lv);
        for (int g = 0; g < 22; g++) {
            assertTrue(list.isGroupExpanded(g));
        }
        // Every group starts expanded, and a click on a group header leaves it expanded.
        list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(1)), 1);
        assertTrue(list.isGroupExpanded(1));

        int pos = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(1, 1));
        // The view passed is the on-screen row at that flat position, made relative to the first
        // visible row.
        list.performItemClick(list.getChildAt(pos - list.getFirstVisiblePosition()), pos, 1);
        // The stored position is the tapped entry's own latitude and longitude.
        assertEquals("38.8 115.4", sp("citylatitude", "citylongitude"));
        assertEquals(Collections.singletonList("保定"), chosen);
        idleFor(500);
        assertTrue(a.isFinishing());
    }

    @Test
    public void cityWithoutChildrenIsTheChoice() throws Exception {
        server.answer(GET_ALLAREALIST_URL, "{\"status\":1,\"data\":{\"areaList\":[]}}");
        MyApplication.sp.edit().putString("citylatitude", "1").putString("citylongitude", "2").commit();
        // City code 200 with no areas under it: the city itself is chosen without a tap.
        GetCityActivity a = start(intent("19", "200"));
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return !chosen.isEmpty();
            }
        });
        // A single request was sent, with the city code as fid, and it is its only field.
        assertEquals("[{fid=200}]", server.requests(GET_ALLAREALIST_URL).toString());
        assertEquals("广东省 深圳市", text(a, R.id.privince_name_tv) + " " + text(a, R.id.city_name_tv));
        assertEquals(Collections.singletonList("深圳市"), chosen);
        // 深圳市 is not in the lettered list: the stored position stays
        assertEquals("1 2", sp("citylatitude", "citylongitude"));
        // In this case the finish comes 200 ms after the choice, so the screen is still open at
        // 150 ms.
        idleFor(150);
        assertFalse(a.isFinishing());
        idleFor(50);
        assertTrue(a.isFinishing());
    }

    /** Taps the area row after the next area list answer is set; gives the row's name. */
    private String tapArea(GetCityActivity a, final int row, String nextAreas) throws Exception {
        // Rows are produced by the answer to the previous request, so the wait is for the row to
        // exist.
        final ListView list = (ListView) a.findViewById(R.id.area_lv);
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list.getChildCount() > row;
            }
        });
        // The next answer must be in place before the tap, because the tap sends the next request.
        // Single quotes in nextAreas become double quotes.
        server.answer(GET_ALLAREALIST_URL, "{\"status\":1,\"data\":{\"areaList\":[" + nextAreas.replace('\'', '"') + "]}}");
        // The name is read before the click, because the answer to the click replaces the rows.
        String name = ((TextView) list.getChildAt(row)).getText().toString();
        list.performItemClick(list.getChildAt(row), row, row);
        await(a);
        return name;
    }

    @Test
    public void areaLevelsAreListedAndChosen() throws Exception {
        // The lettered list holds 深圳市 with a position, and the top level lists one province, 44.
        server.answer(GET_ALLCITY_URL, "{\"status\":1,\"data\":{\"S\":[{\"name\":\"深圳市\",\"latitude\":22.54,\"longitude\":114.06}]}}")
                .answer(GET_ALLAREALIST_URL, "{\"status\":1,\"data\":{\"areaList\":[{\"areaId\":\"44\",\"name\":\"广东省\"}]}}");
        GetCityActivity a = start(intent("", ""));
        // Tapping the province asks for its cities with fid=44 and shows it as the province label.
        assertEquals("广东省", tapArea(a, 0, "{'areaId':'4403','name':'深圳市'},{'areaId':'4419','name':'东莞市'}"));
        assertEquals("广东省", text(a, R.id.privince_name_tv));
        // a city without districts: its position comes from the lettered list
        assertEquals("深圳市", tapArea(a, 0, ""));
        // The top-level request has no fid, and each tap sends the tapped area's areaId.
        assertEquals("[{}, {fid=44}, {fid=4403}]", server.requests(GET_ALLAREALIST_URL).toString());
        assertEquals("22.54 114.06", sp("citylatitude", "citylongitude"));
        assertEquals(Collections.singletonList("深圳市"), chosen);
        idleFor(200);
        assertTrue(a.isFinishing());

        // A second screen starts at province 44, whose answer is 深圳市; tapping it lists 南山区 with
        // its own position.
        server.answer(GET_ALLAREALIST_URL, "{\"status\":1,\"data\":{\"areaList\":[{\"areaId\":\"4403\",\"name\":\"深圳市\"}]}}");
        a = start(intent("44", ""));
        tapArea(a, 0, "{'areaId':'440305','name':'南山区','latitude':22.53,'longitude':113.93}");
        // The empty answer under 南山区 makes the district the choice, with the position from its
        // area entry.
        assertEquals("南山区", tapArea(a, 0, ""));
        assertEquals("22.53 113.93", sp("citylatitude", "citylongitude"));
        // chosen spans both screens, because this test object stays registered.
        assertEquals(Arrays.asList("深圳市", "南山区"), chosen);
        idleFor(200);
        assertTrue(a.isFinishing());
    }

    @Test
    public void levelsReloadAndReportErrors() throws Exception {
        // A status of 0 shows the msg as a toast.
        server.answer(GET_ALLAREALIST_URL, "{\"status\":0,\"msg\":\"没有地区\"}");
        GetCityActivity a = start(intent("19", ""));
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "没有地区".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        server.answer(GET_ALLAREALIST_URL, AREAS);
        // Tapping the province label asks for fid=19 again; back to provinces asks for the top
        // level with no fid and clears both labels.
        tap(a, R.id.privince_name_tv);
        tap(a, R.id.back_province_tv);
        assertEquals("[{fid=19}, {fid=19}, {}]", server.requests(GET_ALLAREALIST_URL).toString());
        assertEquals("", text(a, R.id.privince_name_tv) + text(a, R.id.city_name_tv));

        // A status of -91 adds no toast, so the count before and after must match.
        int toasts = ShadowToast.shownToastCount();
        server.answer(GET_ALLAREALIST_URL, "{\"status\":-91,\"msg\":\"登录过期\"}");
        tap(a, R.id.back_province_tv);
        assertEquals(toasts, ShadowToast.shownToastCount());
        // A null answer makes the server reply 500, which shows the connection message.
        server.answer(GET_ALLAREALIST_URL, null);
        tap(a, R.id.privince_name_tv);
        assertEquals("无法连接，请检查网络设置", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Joins the stored values with single spaces; a missing key appears as null.
     */
    private static String sp(String... keys) {
        String s = "";
        for (String key : keys) {
            s += " " + MyApplication.sp.getString(key, null);
        }
        return s.trim();
    }
}
