/*
 * Binds one nearby-shop row per element of the fastjson array. The base adapter inflates
 * item_home_shop, and onInitView fills the three texts and loads the picture through the app's
 * image loader.
 */
package com.dradario.rhy.CX.v4.adapter.home;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dradario.rhy.CX.MyApplication;
import com.dradario.rhy.CX.R;
import com.dradario.rhy.CX.v3.adapter.BaseArrayListAdapter;

/**
 * Nearby shops of the home tab, one row a shop: picture, name, address and distance as the server
 * gives them.
 */
public class ShopLIstAdapter extends BaseArrayListAdapter {
    /**
     * The same array given to the base class, kept here so rows can be read by position.
     */
    private JSONArray shops;

    public ShopLIstAdapter(Context context, JSONArray shops) {
        super(context, shops);
        this.shops = shops;
    }

    @Override
    public int getContentView() {
        return R.layout.item_home_shop;
    }

    @Override
    public void onInitView(View view, int position) {
        // position is used directly as an index into shops, so it must stay within the array's
        // size.
        JSONObject shop = shops.getJSONObject(position);
        ((TextView) get(view, R.id.shop_name_tv)).setText(shop.getString("name"));
        ((TextView) get(view, R.id.shop_address_tv)).setText(shop.getString("address"));
        ((TextView) get(view, R.id.shop_distance_tv)).setText(shop.getString("distance"));
        MyApplication.getInstance().getImageLoader().displayImage(shop.getString("pic"),
                (ImageView) get(view, R.id.shop_pic_iv), MyApplication.option1_1);
    }
}
