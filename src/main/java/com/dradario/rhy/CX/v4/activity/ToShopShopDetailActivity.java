package com.dradario.rhy.CX.v4.activity;

import android.os.Bundle;

import com.dradario.rhy.CX.R;
import com.dradario.rhy.CX.v3.BaseFragmentActivity;
import com.dradario.rhy.CX.v3.util.PublicUtils;
import com.dradario.rhy.CX.v4.fragment.CommodityFragment;

/**
 * The goods of the shop in the "shopId" extra, by category.
 */
public class ToShopShopDetailActivity extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_toshop_detail);
        initTopBarForLeft("店铺详情");
        // CommodityFragment reads the current shop from PublicUtils.shopid.
        PublicUtils.shopid = getIntent().getStringExtra("shopId");
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.shop_detail_container, new CommodityFragment())
                .commit();
    }
}
