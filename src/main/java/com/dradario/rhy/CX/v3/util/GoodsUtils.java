package com.dradario.rhy.CX.v3.util;

import android.content.Context;

import com.dradario.rhy.CX.v3.bean.GoodsBean;

import java.util.HashMap;
import java.util.Map;

/**
 * The cart kept while the app runs: goodsId to count.
 */
public class GoodsUtils {
    private static final Map<String, Integer> cacheGoods = new HashMap<String, Integer>();

    public static int getCountFromCacheGoods(String goodsId) {
        Integer count = cacheGoods.get(goodsId);
        return count == null ? 0 : count;
    }

    public static void addToShopCar(Context context, GoodsBean bean) {
        cacheGoods.put(bean.getGoodsId(), getCountFromCacheGoods(bean.getGoodsId()) + 1);
    }

    /**
     * Takes one away; the goods leave the cart at zero.
     */
    public static void delToCacheGoods(GoodsBean bean) {
        int count = getCountFromCacheGoods(bean.getGoodsId()) - 1;
        if (count > 0) {
            cacheGoods.put(bean.getGoodsId(), count);
        } else {
            cacheGoods.remove(bean.getGoodsId());
        }
    }
}
