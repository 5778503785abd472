package com.dradario.rhy.CX.v4.activity;

import android.os.Bundle;

import com.dradario.rhy.CX.R;
import com.dradario.rhy.CX.v3.BaseFragmentActivity;

/**
 * Sales screen, titled with the "title" extra of the home sales entry that opened it.
 */
public class LimitBuyActivity extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_titled);
        initTopBarForLeft(getIntent().getStringExtra("title"));
    }
}
