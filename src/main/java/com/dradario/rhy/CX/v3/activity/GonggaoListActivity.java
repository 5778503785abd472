package com.dradario.rhy.CX.v3.activity;

import android.os.Bundle;

import com.dradario.rhy.CX.R;
import com.dradario.rhy.CX.v3.BaseFragmentActivity;

/**
 * Notice list screen, opened from the home notice row.
 */
public class GonggaoListActivity extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_titled);
        initTopBarForLeft("公告");
    }
}
