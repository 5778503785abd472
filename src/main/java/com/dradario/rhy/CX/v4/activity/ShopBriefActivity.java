/*
 * Edits a text of 10 to 300 characters in one of two modes, chosen by the Intent extra "int". In
 * mode 1 the field starts empty with a hint, and commit hands the text back to the caller as the
 * result extra "brief". Any other value, including the default of -1 when the extra is missing,
 * preloads the "brief" extra and saves the text to the server as the shop's "summary" attribute.
 * The screen closes after the save succeeds.
 */
package com.dradario.rhy.CX.v4.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dradario.rhy.CX.R;
import com.dradario.rhy.CX.v3.BaseFragmentActivity;
import com.dradario.rhy.CX.v3.util.HttpUtil;
import com.dradario.rhy.CX.v3.util.LogUtil;
import com.dradario.rhy.CX.v3.util.PublicUtils;
import com.dradario.rhy.CX.v3.util.UrlsConstant;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopBriefActivity extends BaseFragmentActivity {
    @ViewInject(R.id.et_shop_berif)
    private EditText et_shop_berif;
    private String brief;
    private final String TAG = "ShopBriefActivity";
    int mode;
    @ViewInject(R.id.tv_bar)
    private TextView tv_bar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopbrief);
        ViewUtils.inject(this);
        // -1 is the value used when the extra is absent, and it selects the server-saving mode.
        mode = getIntent().getIntExtra("int", -1);
        initData();
    }

    private void initData() {
        if (mode == 1) {
            tv_bar.setText("人员描述");
            SpannableString s = new SpannableString("请添加人员描述");
            et_shop_berif.setHint(s);
        } else {
            brief = getIntent().getStringExtra("brief");
            et_shop_berif.setText(brief);
        }
        // Moves the cursor to the end of any preloaded text. An EditText holds an Editable, which
        // is Spannable, so this branch normally runs.
        CharSequence text = et_shop_berif.getText();
        if (text instanceof Spannable) {
            Spannable spanText = (Spannable) text;
            Selection.setSelection(spanText, text.length());
        }
    }

    @OnClick({R.id.commit_bt, R.id.iv_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.commit_bt:
                brief = et_shop_berif.getText().toString();
                // Length counts chars. Example: 305 chars gives a toast saying 5 too many.
                // Anything from 10 through 300 passes.
                if (brief.length() > 300) {
                    String more = "" + (brief.length() - 300);
                    showToast("亲,描述字数超了" + more + "个");
                } else if (brief.length() < 10) {
                    showToast("亲,描述不能少于10个字");
                } else {
                    if (mode == 1) {
                        LogUtil.e("brief", "" + brief);
                        Bundle bd = new Bundle();
                        bd.putString("brief", brief);
                        Intent intent = new Intent();
                        intent.putExtras(bd);
                        // The caller reads RESULT_OK and the "brief" extra. Nothing is sent to the
                        // server in this mode.
                        this.setResult(Activity.RESULT_OK, intent);
                        finish();
                    } else {
                        // The screen closes once the reply says the summary was saved.
                        setShopSummary(brief);
                    }
                }
                break;
        }
    }

    private void setShopSummary(String brief) {
        showProgressBar(true);
        Map<String, String> map = new HashMap<>();
        // The text is sent as a name/value pair, with "summary" as the attribute name.
        map.put("name", "summary");
        map.put("value", brief);
        HttpUtil.doPostRequest(UrlsConstant.SET_SHOP_ATTRIBUTE, map, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                showProgressBar(false);
                LogUtil.e(TAG, "店铺描述：" + responseInfo.result);
                try {
                    JSONObject info_json = new JSONObject(responseInfo.result);
                    int status = info_json.optInt("status");
                    String msg = info_json.optString("msg", "无法连接，请检查网络设置");
                    // Only status 1 closes the screen. For any other status the screen stays open
                    // with the text still in the field for another try.
                    if (status == 1) {
                        showToast("修改成功");
                        finish();
                    } else if (status == -91) {
                        showToast(msg);
                        PublicUtils.reLogin(ShopBriefActivity.this);
                    } else {
                        showToast(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A body that cannot be parsed also shows the network toast, after the stack
                    // trace is printed.
                    showToast("无法连接，请检查网络设置");
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                showProgressBar(false);
                showToast("无法连接，请检查网络设置");
                LogUtil.e(TAG, "店铺描述设置网络请求失败code=" + e.getExceptionCode());
            }
        });
    }


}
