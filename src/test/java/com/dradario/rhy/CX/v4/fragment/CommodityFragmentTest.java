/*
 * Exercises the goods screen hosted in ToShopShopDetailActivity, opened for shop 7. The shop
 * detail reply supplies the category list, then the first category's goods are requested, and
 * clicking a category row requests page 1 of its goods by category id. Checks read views back as
 * compact strings built by shown(): text stands for itself, '+' for a visible empty view and '-'
 * for a hidden one. The server keeps every request for the whole test, so goods request counts
 * grow across the activities a test opens.
 */
package com.dradario.rhy.CX.v4.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dradario.rhy.CX.MyApplication;
import com.dradario.rhy.CX.R;
import com.dradario.rhy.CX.TestServer;
import com.dradario.rhy.CX.v3.bean.GoodsBean;
import com.dradario.rhy.CX.v3.util.GoodsUtils;
import com.dradario.rhy.CX.v3.util.UrlsConstant;
import com.dradario.rhy.CX.v4.activity.GoodDetailActivity;
import com.dradario.rhy.CX.v4.activity.ToShopShopDetailActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CommodityFragmentTest {
    /**
     * Three categories; the third has no goodsCategoryId.
     */
    private static final String DETAIL = "{'status':1,'data':{'categoryList':"
            + "[{'goodsCategoryId':'1','name':'水果'},{'goodsCategoryId':'2','name':'蔬菜'},{'name':'其他'}]}}";
    /**
     * One goods row, g1, with price 10, eprice 8 and one picture with an empty url.
     */
    private static final String GOODS = "{'status':1,'data':[{'goodsId':'g1','name':'苹果','salesNum':5,"
            + "'content':'脆甜','price':'10','eprice':'8','pics':[{'picUrl':''}]}]}";
    private TestServer server;
    private final List<ActivityController<ToShopShopDetailActivity>> started = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = new TestServer();
        answer(DETAIL, GOODS);
        GoodsBean bean = new GoodsBean();
        bean.setGoodsId("g1");
        // Removes g1 from the cart cache one at a time so its count starts at zero; the cap of 99
        // ends the loop even if a removal leaves the count unchanged.
        for (int i = 0; i < 99 && GoodsUtils.getCountFromCacheGoods("g1") > 0; i++) {
            GoodsUtils.delToCacheGoods(bean);
        }
    }

    @After
    public void tearDown() {
        for (ActivityController<ToShopShopDetailActivity> c : started) {
            c.pause().stop().destroy();
        }
        server.stop();
    }

    @Test
    public void categoriesLoadAndSwitchTheirGoods() throws Exception {
        ToShopShopDetailActivity a = start();
        waitFor(a, 1, 1, null);
        assertEquals("7", server.requests(UrlsConstant.GET_SHOP_DETAIL).get(0).get("shopId"));
        // 水果 is in the header, the first row shows its mark and the other two are hidden.
        assertEquals("水果|+|-|-|", checked(a));
        ListView left = (ListView) a.findViewById(R.id.goodscategory_lv);
        left.performItemClick(left.getChildAt(1), 1, 1);
        waitFor(a, 2, 1, null);
        assertEquals("蔬菜|-|+|-|", checked(a));
        // The next goods reply has no pictures, yet it still gives a row.
        answer(DETAIL, GOODS.replace("[{'picUrl':''}]", "[]"));
        left.performItemClick(left.getChildAt(2), 2, 2);
        // The goods list is emptied as soon as a category is clicked, before its reply arrives.
        assertEquals(0, ((ListView) a.findViewById(R.id.goodslists_lv)).getAdapter().getCount());
        waitFor(a, 3, 1, null);
        assertEquals("其他|-|-|+|", checked(a));
        assertEquals("苹果|", shown(((ListView) a.findViewById(R.id.goodslists_lv)).getChildAt(0), R.id.name_tv));
        // Each goods request is page 1 of the clicked category; the category without an id sends
        // an empty categoryId.
        assertEquals("[{shopId=7, page=1, categoryId=1}, {shopId=7, page=1, categoryId=2}, {shopId=7, page=1, categoryId=}]",
                server.requests(UrlsConstant.GOODSLIST_OF_CATEGORY).toString());
    }

    @Test
    public void goodsRowShowsGoodsOpensDetailAndFillsCart() throws Exception {
        ToShopShopDetailActivity a = start();
        waitFor(a, 1, 1, null);
        ListView goods = (ListView) a.findViewById(R.id.goodslists_lv);
        // price fills the old price and eprice the current one; count and minus stay hidden while
        // g1 is not in the cart.
        assertEquals("苹果|已售：5|脆甜|¥ 10|¥ 8|-|-|", shown(goods.getChildAt(0), R.id.name_tv, R.id.salesnum_tv,
                R.id.tv_brief, R.id.old_price_tv, R.id.price_tv, R.id.number_tv, R.id.img_minus_ib));
        goods.getChildAt(0).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(GoodDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("g1", next.getStringExtra("goodId"));
        // The count goes 1, 2, 1 with minus shown, then back to zero where both hide again; this
        // relies on setUp having emptied g1 from the cache.
        int[] taps = {R.id.img_add_ib, R.id.img_add_ib, R.id.img_minus_ib, R.id.img_minus_ib};
        String[] seen = {"1|+|", "2|+|", "1|+|", "-|-|"};
        for (int i = 0; i < taps.length; i++) {
            goods.getChildAt(0).findViewById(taps[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(seen[i], shown(goods.getChildAt(0), R.id.number_tv, R.id.img_minus_ib));
        }
    }

    @Test
    public void errorRepliesShowTheirToasts() throws Exception {
        String[] replies = {"{'status':-91,'msg':'请重新登录'}", "{'status':2,'msg':'店铺已关闭'}", null};
        String[] toasts = {"请重新登录", "店铺已关闭", "无法连接，请检查网络设置"};
        // For i 0 to 2 the detail reply fails; for i 3 to 5 the detail succeeds and the goods
        // reply fails.
        for (int i = 0; i < 6; i++) {
            // the detail request fails, then the goods request
            answer(i < 3 ? replies[i % 3] : DETAIL, replies[i % 3]);
            MyApplication.sp.edit().putString("userInfo", "{}").commit();
            ShadowToast.reset();
            // A failed detail sends no goods request, and goods requests add up across iterations:
            // i = 3, 4, 5 expect 1, 2, 3 in total.
            waitFor(start(), i < 3 ? 0 : i - 2, 0, toasts[i % 3]);
            // Only the -91 reply, at i = 0 or 3, removes userInfo.
            assertEquals(i % 3 != 0, MyApplication.sp.contains("userInfo"));
        }
    }

    private ToShopShopDetailActivity start() {
        ActivityController<ToShopShopDetailActivity> c = Robolectric.buildActivity(ToShopShopDetailActivity.class,
                new Intent().putExtra("shopId", "7")).setup();
        started.add(c);
        return c.get();
    }

    private void answer(String detail, String goods) {
        // null is passed on unchanged as a missing answer; other replies get their single quotes
        // turned into JSON quotes.
        server.answer(UrlsConstant.GET_SHOP_DETAIL, detail == null ? null : detail.replace('\'', '"'));
        server.answer(UrlsConstant.GOODSLIST_OF_CATEGORY, goods == null ? null : goods.replace('\'', '"'));
    }

    /** Runs the main looper until the goods requests, the goods rows and the toast are as given. */
    private void waitFor(final ToShopShopDetailActivity a, final int requests, final int rows, final String toast)
            throws Exception {
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Rows are counted as the goods list view's children.
                return server.requests(UrlsConstant.GOODSLIST_OF_CATEGORY).size() == requests
                        && ((ListView) a.findViewById(R.id.goodslists_lv)).getChildCount() == rows
                        && (toast == null || toast.equals(ShadowToast.getTextOfLatestToast()));
            }
        });
    }

    // the header, then each category row's mark
    private static String checked(ToShopShopDetailActivity a) {
        ListView left = (ListView) a.findViewById(R.id.goodscategory_lv);
        // The header is looked up from the window's root view, outside the category list.
        String s = shown(a.getWindow().getDecorView(), R.id.item_tv_bian);
        for (int i = 0; i < left.getChildCount(); i++) {
            s += shown(left.getChildAt(i), R.id.mark_tv);
        }
        return s;
    }

    /** Each view's text, "+" for a shown view without text, "-" for a hidden one. */
    private static String shown(View root, int... ids) {
        String s = "";
        for (int id : ids) {
            View v = root.findViewById(id);
            // A view that is not a TextView counts as having no text, so such a view gives '+'
            // when shown.
            CharSequence text = v instanceof TextView ? ((TextView) v).getText() : "";
            s += (v.getVisibility() != View.VISIBLE ? "-" : text.length() > 0 ? text : "+") + "|";
        }
        return s;
    }
}
