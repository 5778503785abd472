/*
 * Robolectric tests of the route planning screen and the screens it opens. The start comes from
 * the stored latitude and longitude, and the destination comes from the intent extras. Each test
 * checks the summary texts, the map overlays and the intents started for the drive, walk, bus and
 * navigation views. Every controller opened through open() is destroyed after each test.
 */
package com.dradario.rhy.CX.v3.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.dradario.rhy.CX.MyApplication;
import com.dradario.rhy.CX.R;
import com.dradario.rhy.CX.v3.util.Baidu.AMapUtil;
import com.dradario.rhy.CX.v3.util.Baidu.BasicNaviActivity;
import com.dradario.rhy.CX.v3.util.Baidu.DriveRouteDetailActivity;
import com.dradario.rhy.CX.v3.util.Baidu.WalkRouteDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PathPlanActivityTest {
    /**
     * Controllers opened through open(), in order, so tearDown can destroy each one.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @After
    public void tearDown() {
        for (ActivityController<?> c : controllers) {
            c.pause().stop().destroy();
        }
    }

    // Start 24.1,115.25; destination 0.1 degree north (11.1 km).
    private PathPlanActivity start(String startLat) {
        // Passing "24.2" puts the start on the destination, which is how the no-route case is
        // reached.
        MyApplication.sp.edit().putString("latitude", startLat).putString("longitude", "115.25").commit();
        return open(PathPlanActivity.class, new Intent().putExtra("cityname", "韶关").putExtra("address", "解放路1号")
                .putExtra("latitude", 24.2).putExtra("longitude", 115.25).putExtra("shopname", "小店"));
    }

    /**
     * The main looper is idled after setup(), so work posted while starting has run before any
     * check.
     */
    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        controllers.add(c);
        idle();
        return c.get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(Activity a, int id) {
        // Looks up through the decor view, so any view in the window is found.
        return text(a.getWindow().getDecorView(), id);
    }

    private String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private AMap map(Activity a, int id) {
        return ((MapView) a.findViewById(id)).getMap();
    }

    @Test
    public void drivingAtStartDrawsRouteAndOpensItsSteps() throws Exception {
        PathPlanActivity a = start("24.1");
        // Driving is the view shown at start: one route overlay, with its summary and taxi
        // estimate below.
        assertEquals(1, map(a, R.id.mapView).getOverlays().size());
        assertEquals("16分钟(11.1公里)", text(a, R.id.firstline_tv));
        assertEquals("打车约33元", text(a, R.id.secondline_tv));
        // Tapping the bottom bar starts the drive detail screen with the route in drive_result;
        // opening that intent shows the same summary and a single step.
        a.findViewById(R.id.bottom_layout).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(DriveRouteDetailActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.hasExtra("drive_result"));
        DriveRouteDetailActivity d = open(DriveRouteDetailActivity.class, next);
        assertEquals("16分钟(11.1公里)", text(d, R.id.route_summary_tv));
        ListView steps = (ListView) d.findViewById(R.id.route_steps_lv);
        assertEquals(1, steps.getAdapter().getCount());
        assertEquals("从起点出发，直行到达终点", text(steps.getAdapter().getView(0, null, steps), R.id.step_instruction_tv));
    }

    @Test
    public void walkingHasNoTaxiLineAndOpensWalkSteps() throws Exception {
        PathPlanActivity a = start("24.1");
        // Walking switches the view: the map stays visible, the bus list is hidden, and the taxi
        // line is hidden because walking has none.
        a.findViewById(R.id.walk_bt).performClick();
        idle();
        assertEquals("2小时13分钟(11.1公里)", text(a, R.id.firstline_tv));
        assertEquals(1, map(a, R.id.mapView).getOverlays().size());
        assertEquals(View.VISIBLE, a.findViewById(R.id.mapView).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.bus_result_ll).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.secondline_tv).getVisibility());
        // The walk detail screen needs both extras.
        a.findViewById(R.id.bottom_layout).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(WalkRouteDetailActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.hasExtra("walk_path") && next.hasExtra("walk_result"));
    }

    @Test
    public void busListsThePlans() throws Exception {
        PathPlanActivity a = start("24.1");
        // Transit shows its plans in a list and hides the bottom bar.
        a.findViewById(R.id.transit_bt).performClick();
        idle();
        ListView list = (ListView) a.findViewById(R.id.bus_result_list);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("33分钟(11.1公里)", text(list.getAdapter().getView(0, null, list), R.id.bus_path_des));
        assertEquals(View.GONE, a.findViewById(R.id.bottom_layout).getVisibility());
    }

    @Test
    public void navigationFromButtonAndInfoWindowShowsRoute() throws Exception {
        PathPlanActivity a = start("24.1");
        // The navigation button and the info window's nav icon must both start navigation with the
        // same start and end.
        a.findViewById(R.id.daohang_bt).performClick();
        Intent first = shadowOf(a).getNextStartedActivity();
        a.findViewById(R.id.mapView).findViewById(R.id.nav_iv).performClick();
        Intent second = shadowOf(a).getNextStartedActivity();
        for (Intent i : new Intent[]{first, second}) {
            assertEquals(BasicNaviActivity.class.getName(), i.getComponent().getClassName());
            // The four doubles are joined into one string so both intents are compared in a single
            // assertion.
            assertEquals("24.1,115.25>24.2,115.25", i.getDoubleExtra("slat", 0) + "," + i.getDoubleExtra("slon", 0)
                    + ">" + i.getDoubleExtra("elat", 0) + "," + i.getDoubleExtra("elon", 0));
        }
        BasicNaviActivity n = open(BasicNaviActivity.class, second);
        // The navigation screen shows the same drive summary and draws one route overlay.
        assertEquals("16分钟(11.1公里)", text(n, R.id.navi_info_tv));
        assertEquals(1, map(n, R.id.navi_map).getOverlays().size());
    }

    @Test
    public void noRouteShowsNotFoundAndNoAddressFinishes() throws Exception {
        // The start equals the destination, so the search finds no route, shows a toast and hides
        // the bottom bar.
        PathPlanActivity a = start("24.2");
        assertEquals("规划未找到路径", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, a.findViewById(R.id.bottom_layout).getVisibility());
        // Finishing in onCreate: the system then calls onDestroy alone.
        ActivityController<PathPlanActivity> c = Robolectric.buildActivity(PathPlanActivity.class,
                new Intent().putExtra("cityname", "韶关")).create();
        // The intent has a city name but no address or position, so the screen finishes itself
        // during create.
        assertTrue(c.get().isFinishing());
        c.destroy();
    }

    @Test
    public void friendlyTimeAndLength() {
        // Under 60 s the time shows as seconds; 3599 s shows as 59 minutes, leaving out the spare
        // seconds; 3900 s is 1 h 5 min.
        String[] times = {"59秒", "1分钟", "59分钟", "1小时5分钟"};
        int[] secs = {59, 60, 3599, 3900};
        for (int i = 0; i < secs.length; i++) {
            assertEquals(times[i], AMapUtil.getFriendlyTime(secs[i]));
        }
        // Under 1000 m the length shows in metres; 1200 m shows as 1.2 km.
        assertEquals("999米", AMapUtil.getFriendlyLength(999));
        assertEquals("1.2公里", AMapUtil.getFriendlyLength(1200));
    }
}
