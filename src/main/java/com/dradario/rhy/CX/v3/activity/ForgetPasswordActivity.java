/*
 * Shows the screen for a forgotten payment password. Its one action is a call button, which opens
 * a dialog asking whether to contact customer service and uses the site phone number from the
 * current user's info. Views are injected before the listener is attached, and a KillEvent closes
 * the screen.
 */
package com.dradario.rhy.CX.v3.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import com.dradario.rhy.CX.MyApplication;
import com.dradario.rhy.CX.R;
import com.dradario.rhy.CX.v3.BaseFragmentActivity;
import com.dradario.rhy.CX.v3.util.DialogUtil;
import com.dradario.rhy.CX.v3.util.Event.KillEvent;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class ForgetPasswordActivity extends BaseFragmentActivity {
    @ViewInject(R.id.call_ib)
    private ImageButton call_ib;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgetpassword);
        initView();
        initData();
    }

    private void initView() {
        // This must run before initData, because call_ib stays null until the injection fills it.
        ViewUtils.inject(this);
        initTopBarForLeft("忘记支付密码");
    }

    private void initData() {
        call_ib.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.showCallDialog(ForgetPasswordActivity.this, "是否联系客服？", MyApplication.getInstance().getUserInfo().getSitePhone());
            }
        });
    }
    /**
     * Finishes this screen whenever a KillEvent is delivered to it.
     */
    public void onEventMainThread(KillEvent event) {
        finish();
    }
}
