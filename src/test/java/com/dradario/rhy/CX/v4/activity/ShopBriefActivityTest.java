/*
 * Tests ShopBriefActivity, a description editor whose behaviour depends on the intent. With an int
 * extra of 1 it edits a person description and hands the text back as the activity result without
 * contacting the server. Otherwise it posts the text as the shop's summary attribute and closes
 * once the success toast shows. A length rule of 10 to 300 characters is checked on both paths,
 * and reply failures are checked for their toasts and for the stored userInfo.
 */
package com.dradario.rhy.CX.v4.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.dradario.rhy.CX.MyApplication;
import com.dradario.rhy.CX.R;
import com.dradario.rhy.CX.TestServer;
import com.dradario.rhy.CX.v3.util.UrlsConstant;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class ShopBriefActivityTest {
    /**
     * Exactly ten characters, the shortest text the length rule accepts.
     */
    private static final String TEN = "0123456789";
    private TestServer server;
    /**
     * The wildcard type lets one list hold every controller opened in a test for tear-down.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = new TestServer();
    }

    @After
    public void tearDown() {
        for (ActivityController<?> c : controllers) {
            c.pause().stop().destroy();
        }
        server.stop();
    }

    private ShopBriefActivity open(Intent intent) {
        ActivityController<ShopBriefActivity> c = Robolectric.buildActivity(ShopBriefActivity.class, intent).setup();
        controllers.add(c);
        return c.get();
    }

    private EditText edit(Activity a) {
        return (EditText) a.findViewById(R.id.et_shop_berif);
    }

    private void commit(Activity a, String text) {
        edit(a).setText(text);
        a.findViewById(R.id.commit_bt).performClick();
    }

    private static String repeat(int n) {
        // A new char array is all '\0', so replacing that gives n copies of 字; repeat(3) is 字字字.
        return new String(new char[n]).replace('\0', '字');
    }

    private void waitToast(final String text) throws Exception {
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    @Test
    public void personDescriptionIsReturnedNotSent() throws Exception {
        ShopBriefActivity a = open(new Intent().putExtra("int", 1));
        assertEquals("人员描述", ((TextView) a.findViewById(R.id.tv_bar)).getText().toString());
        assertEquals("请添加人员描述", edit(a).getHint().toString());
        // The person path finishes at once, with no toast to wait for.
        commit(a, TEN);
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals(TEN, shadowOf(a).getResultIntent().getStringExtra("brief"));
        // The pause gives any background request time to reach the server before the check that
        // none was made.
        Thread.sleep(200);
        assertTrue(server.requests(UrlsConstant.SET_SHOP_ATTRIBUTE).isEmpty());
    }

    @Test
    public void summaryIsPostedAndClosesWithSuccess() throws Exception {
        server.answer(UrlsConstant.SET_SHOP_ATTRIBUTE, "{\"status\":1,\"msg\":\"ok\"}");
        ShopBriefActivity a = open(new Intent().putExtra("brief", "老店新开"));
        assertEquals("老店新开", edit(a).getText().toString());
        // The cursor is placed after the preset text, at its length of four.
        assertEquals(4, edit(a).getSelectionStart());
        // 300 characters is the upper limit and still passes.
        commit(a, repeat(300));
        assertFalse(a.isFinishing());
        waitToast("修改成功");
        assertTrue(a.isFinishing());
        Map<String, String> form = server.requests(UrlsConstant.SET_SHOP_ATTRIBUTE).get(0);
        assertEquals("summary", form.get("name"));
        assertEquals(repeat(300), form.get("value"));
    }

    @Test
    public void replyErrorsShowMessageReloginOrNetworkToast() throws Exception {
        MyApplication.sp.edit().putString("userInfo", "{\"sitePhone\":\"1\"}").commit();
        server.answer(UrlsConstant.SET_SHOP_ATTRIBUTE, "{\"status\":0,\"msg\":\"店铺不存在\"}");
        // Each reply is tried on a freshly opened activity with no extras, so the summary path is
        // used.
        ShopBriefActivity a = open(new Intent());
        commit(a, TEN);
        waitToast("店铺不存在");
        assertFalse(a.isFinishing());
        // A failed post keeps the activity open with the typed text intact.
        assertEquals(TEN, edit(a).getText().toString());
        assertTrue(MyApplication.sp.contains("userInfo"));
        server.answer(UrlsConstant.SET_SHOP_ATTRIBUTE, "{\"status\":-91,\"msg\":\"请重新登录\"}");
        commit(open(new Intent()), TEN);
        waitToast("请重新登录");
        // Only the -91 reply clears userInfo; the status 0 reply before it left it in place.
        assertFalse(MyApplication.sp.contains("userInfo"));
        // A null answer expects the network failure toast.
        server.answer(UrlsConstant.SET_SHOP_ATTRIBUTE, null);
        commit(open(new Intent()), TEN);
        waitToast("无法连接，请检查网络设置");
    }

    @Test
    public void lengthRuleBlocksSendingAndReturning() throws Exception {
        ShopBriefActivity a = open(new Intent().putExtra("brief", ""));
        commit(a, "012345678");
        // Nine characters is one short of the minimum.
        assertEquals("亲,描述不能少于10个字", ShadowToast.getTextOfLatestToast());
        commit(a, repeat(305));
        // The toast counts the characters past the limit: 305 - 300 = 5.
        assertEquals("亲,描述字数超了5个", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        ShopBriefActivity p = open(new Intent().putExtra("int", 1));
        commit(p, repeat(301));
        assertEquals("亲,描述字数超了1个", ShadowToast.getTextOfLatestToast());
        assertFalse(p.isFinishing());
        // The rule also guards the person path: no result is set and the activity stays open.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(p).getResultCode());
        Thread.sleep(200);
        assertTrue(server.requests(UrlsConstant.SET_SHOP_ATTRIBUTE).isEmpty());
    }
}
