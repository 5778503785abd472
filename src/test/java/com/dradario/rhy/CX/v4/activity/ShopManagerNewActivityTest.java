/*
 * Opens ShopManagerNewActivity with an empty intent against a server whose shop-detail reply
 * describes shop 7. It checks that every view field was bound and that the name and address were
 * filled in from the reply. It also checks that each tile or row starts the right screen with ids
 * taken from that reply. The server is made inside the test, so tear-down relies on the test
 * having set both it and the controller.
 */
package com.dradario.rhy.CX.v4.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dradario.rhy.CX.R;
import com.dradario.rhy.CX.TestServer;
import com.dradario.rhy.CX.v3.util.PublicUtils;
import com.dradario.rhy.CX.v3.util.UrlsConstant;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ShopManagerNewActivityTest {
    private TestServer server;
    private ActivityController<ShopManagerNewActivity> controller;

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        server.stop();
    }

    @Test
    public void opensBoundShowsShopAndOpensItsScreens() throws Exception {
        server = new TestServer().answer(UrlsConstant.GET_SHOP_DETAIL, "{\"status\":1,\"data\":{\"shopId\":\"7\",\"name\":\"鲜果店\","
                + "\"address\":\"中山路1号\",\"shopTypeId\":\"3\",\"shopClassName\":\"餐饮\",\"shopCategoryName\":\"快餐\"}}");
        PublicUtils.shopid = "42"; // another shop's goods seen before
        controller = Robolectric.buildActivity(ShopManagerNewActivity.class, new Intent()).setup();
        final ShopManagerNewActivity a = controller.get();
        // Reflection walks every declared field, private ones included, and fails with the field's
        // name if a View field is still null after setup.
        for (Field f : ShopManagerNewActivity.class.getDeclaredFields()) {
            if (View.class.isAssignableFrom(f.getType())) {
                f.setAccessible(true);
                assertNotNull(f.getName(), f.get(a));
            }
        }
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "鲜果店".equals(a.tvShopmanagerShopname.getText().toString());
            }
        });
        // The detail request carries no shopId, even though a static shop id was set beforehand.
        assertFalse(server.requests(UrlsConstant.GET_SHOP_DETAIL).get(0).containsKey("shopId"));
        assertEquals("中山路1号", a.tvShopmanagerShopaddress.getText().toString());
        // Both tiles open the shop page with the id from the reply, 7, not the 42 set earlier.
        for (int tile : new int[]{R.id.ll_shop_see, R.id.ll_shop_see3}) {
            Intent shop = click(a, tile);
            assertEquals(ToShopShopDetailActivity.class.getName(), shop.getComponent().getClassName());
            assertEquals("7", shop.getStringExtra("shopId"));
        }
        Intent setting = click(a, R.id.rl_shopmanager_setting);
        assertEquals(SettingTypeActivity.class.getName(), setting.getComponent().getClassName());
        // The settings row forwards type, group and category from the reply as the extras
        // SettingTypeActivity reads.
        assertEquals("3 餐饮 快餐", setting.getStringExtra("shopTypeId") + " "
                + setting.getStringExtra("shopClassName") + " " + setting.getStringExtra("shopCategoryName"));
        a.findViewById(R.id.back).performClick();
        assertTrue(a.isFinishing());
    }

    private static Intent click(ShopManagerNewActivity a, int id) {
        a.findViewById(id).performClick();
        // the binding's debouncing listener takes the next click only after the main looper ran
        shadowOf(Looper.getMainLooper()).idle();
        // Each call takes the intent the click just started, so successive clicks read their own.
        return shadowOf(a).getNextStartedActivity();
    }
}
