/*
 * Drives SettingTypeActivity under Robolectric against a TestServer that returns canned JSON per
 * URL and records each request's form fields. Every test starts the activity with shop type 3 and
 * a preset group and category name. It then picks rows from the dialog each label opens and
 * presses commit. The group list loads first, and picking a group fetches that group's categories,
 * so checks wait on both list sizes and on the latest toast before asserting. Activities started
 * in a test are kept so tear-down can destroy them before the server stops.
 */
package com.dradario.rhy.CX.v4.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.dradario.rhy.CX.MyApplication;
import com.dradario.rhy.CX.R;
import com.dradario.rhy.CX.TestServer;
import com.dradario.rhy.CX.v3.util.UrlsConstant;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingTypeActivityTest {
    private TestServer server;
    /**
     * Holds every activity a test starts, several in the looped tests, so tear-down can destroy
     * each one.
     */
    private final List<ActivityController<SettingTypeActivity>> started = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = new TestServer();
        // Both list URLs are answered for every test; ok() turns the single quotes into JSON
        // quotes, so the groups have ids 11 and 12 and the categories 21 and 22.
        server.answer(UrlsConstant.GET_NORMAL_TYPE_URL, ok("[{'shopClassId':'11','name':'餐饮'},{'shopClassId':'12','name':'零售'}]"));
        server.answer(UrlsConstant.GET_NORMAL_LEI_URL, ok("[{'shopCategoryId':'21','name':'便利店'},{'shopCategoryId':'22','name':'超市'}]"));
    }

    @After
    public void tearDown() {
        for (ActivityController<SettingTypeActivity> c : started) {
            c.pause().stop().destroy();
        }
        server.stop();
    }

    @Test
    public void picksGroupThenCategoryAndPostsThem() throws Exception {
        server.answer(UrlsConstant.SET_SHP_CLASS, "{\"status\":1}");
        SettingTypeActivity a = start("餐饮", "快餐");
        // The group list is requested with the shop type passed in the intent.
        assertEquals("3", server.requests(UrlsConstant.GET_NORMAL_TYPE_URL).get(0).get("shopTypeId"));
        // Expected string is both dialog rows, each followed by a space, then the new label: index
        // 1 shows 零售 and loads its categories.
        assertEquals("餐饮 零售 零售", pick(a, R.id.shop_zu, 1));
        // The category request carries the id of the group just picked, not its name.
        assertEquals("12", server.requests(UrlsConstant.GET_NORMAL_LEI_URL).get(0).get("shopClassId"));
        assertEquals("便利店 超市 便利店", pick(a, R.id.shop_classify, 0));
        a.findViewById(R.id.commit_bt).performClick();
        // The activity is still open right after the click and only finishes once the success
        // toast has appeared.
        assertFalse(a.isFinishing());
        waitFor(a, 2, "修改成功");
        assertTrue(a.isFinishing());
        // A TreeMap sorts the posted fields so the string does not depend on map order; ids are
        // sent, not names.
        assertEquals("{categoryId=21, classId=12}", new TreeMap<>(server.requests(UrlsConstant.SET_SHP_CLASS).get(0)).toString());
    }

    @Test
    public void emptyOrUnchangedNamesSendNothing() throws Exception {
        // Each case is group, category, expected toast: a missing name blocks commit with a toast,
        // while both names present and untouched give no toast and just finish.
        String[][] cases = {{null, "快餐", "请选择行业分组"}, {"餐饮", null, "请选择行业分类"}, {"餐饮", "快餐", null}};
        for (String[] c : cases) {
            ShadowToast.reset();
            SettingTypeActivity a = start(c[0], c[1]);
            a.findViewById(R.id.commit_bt).performClick();
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
            assertEquals(c[2] == null, a.isFinishing());
        }
        // another group after a category: the category is picked again
        SettingTypeActivity a = start("餐饮", "快餐");
        pick(a, R.id.shop_zu, 1);
        pick(a, R.id.shop_classify, 0);
        // Picking a group clears the category label, so tv_class adds nothing after the label 餐饮.
        assertEquals("餐饮 零售 餐饮", pick(a, R.id.shop_zu, 0) + ((TextView) a.findViewById(R.id.tv_class)).getText());
        a.findViewById(R.id.commit_bt).performClick();
        assertEquals("请选择行业分类", ShadowToast.getTextOfLatestToast());
        // No step of this test reached the post, including the case with unchanged names that
        // finished.
        assertTrue(server.requests(UrlsConstant.SET_SHP_CLASS).isEmpty());
    }

    @Test
    public void commitRepliesShowTheirToasts() throws Exception {
        // A null reply expects the network toast, status -91 the relogin message, and any other
        // failing status its own msg.
        String[] replies = {"{\"status\":-91,\"msg\":\"请重新登录\"}", "{\"status\":2,\"msg\":\"分类已停用\"}", null};
        String[] toasts = {"请重新登录", "分类已停用", "无法连接，请检查网络设置"};
        for (int i = 0; i < replies.length; i++) {
            server.answer(UrlsConstant.SET_SHP_CLASS, replies[i]);
            // userInfo is stored before each run so the last check can tell whether that reply
            // removed it.
            MyApplication.sp.edit().putString("userInfo", "{}").commit();
            SettingTypeActivity a = start("餐饮", "快餐");
            pick(a, R.id.shop_zu, 0);
            // Choosing 超市 over the preset 快餐 makes the selection a change, so commit goes on to
            // the post.
            pick(a, R.id.shop_classify, 1);
            a.findViewById(R.id.commit_bt).performClick();
            waitFor(a, 2, toasts[i]);
            assertFalse(a.isFinishing());
            // Only the -91 reply, at i = 0, removes the stored userInfo.
            assertEquals(i != 0, MyApplication.sp.contains("userInfo"));
        }
    }

    private SettingTypeActivity start(String group, String category) throws Exception {
        Intent intent = new Intent().putExtra("shopTypeId", "3")
                .putExtra("shopClassName", group).putExtra("shopCategoryName", category);
        // setup() takes the activity through create, start and resume before the waits begin.
        ActivityController<SettingTypeActivity> c = Robolectric.buildActivity(SettingTypeActivity.class, intent).setup();
        started.add(c);
        // Waits until both groups have loaded; the category list stays empty until a group is
        // picked.
        waitFor(c.get(), 0, null);
        return c.get();
    }

    /** Picks from the row's dialog: gives the names listed, then the row's new label. */
    private String pick(SettingTypeActivity a, int row, int index) throws Exception {
        a.findViewById(row).performClick();
        // Idling the main looper lets the dialog show before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lvfs_lei);
        String names = "";
        for (int i = 0; i < list.getChildCount(); i++) {
            names += ((TextView) list.getChildAt(i).findViewById(R.id.tv_item_lei)).getText() + " ";
        }
        list.performItemClick(list.getChildAt(index), index, index);
        // Only a group pick fetches categories, so only then does it wait for the two of them to
        // load.
        if (row == R.id.shop_zu) {
            waitFor(a, 2, null);
        }
        return names + ((TextView) a.findViewById(row == R.id.shop_zu ? R.id.tv_zu : R.id.tv_class)).getText();
    }

    private static String ok(String data) {
        // For example ok("[{'a':'1'}]") gives {"status":1,"data":[{"a":"1"}]}.
        return "{\"status\":1,\"data\":" + data.replace('\'', '"') + "}";
    }

    /** Runs the main looper until the groups, the categories and the toast are as given. */
    private static void waitFor(final SettingTypeActivity a, final int categories, final String toast) throws Exception {
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The group count is two in every wait; only the category count changes with the
                // step.
                return a.zuList.size() == 2 && a.leiList.size() == categories
                        && (toast == null || toast.equals(ShadowToast.getTextOfLatestToast()));
            }
        });
    }
}
