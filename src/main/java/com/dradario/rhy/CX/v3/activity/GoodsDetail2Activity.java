package com.dradario.rhy.CX.v3.activity;

import android.os.Bundle;

import com.dradario.rhy.CX.R;
import com.dradario.rhy.CX.v3.BaseFragmentActivity;

/**
 * Goods detail screen, opened from the home ad pictures.
 */
public class GoodsDetail2Activity extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_titled);
        initTopBarForLeft("商品详情");
    }
}
