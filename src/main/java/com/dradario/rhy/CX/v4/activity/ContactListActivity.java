package com.dradario.rhy.CX.v4.activity;

import android.os.Bundle;

import com.dradario.rhy.CX.R;
import com.dradario.rhy.CX.v3.BaseFragmentActivity;

/**
 * Contact list screen, opened by a scanned group code.
 */
public class ContactListActivity extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_titled);
        initTopBarForLeft("联系人");
    }
}
