package com.dradario.rhy.CX.v4.activity;

import android.os.Bundle;

import com.dradario.rhy.CX.R;
import com.dradario.rhy.CX.v3.BaseFragmentActivity;

/**
 * Goods detail screen, opened from a goods row of CommodityFragment.
 */
public class GoodDetailActivity extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_titled);
        initTopBarForLeft("商品详情");
    }
}
