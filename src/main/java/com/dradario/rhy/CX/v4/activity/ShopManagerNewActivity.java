/*
 * Shop manager screen. Once ButterKnife has bound the views, onCreate posts a shop-detail request.
 * A status 1 reply fills in the picture, name and address and stores the shop id, type and names
 * in fields. onClick reads those fields, so the tiles pass on whatever the last successful reply
 * gave, or null before any reply arrives. A status of -91 ends the stored login through
 * PublicUtils.reLogin.
 */
package com.dradario.rhy.CX.v4.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dradario.rhy.CX.MyApplication;
import com.dradario.rhy.CX.R;
import com.dradario.rhy.CX.v3.BaseFragmentActivity;
import com.dradario.rhy.CX.v3.util.HttpUtil;
import com.dradario.rhy.CX.v3.util.PublicUtils;
import com.dradario.rhy.CX.v3.util.UrlsConstant;
import com.dradario.rhy.CX.v3.view.CircleImageView;
import com.dradario.rhy.CX.v3.view.NoticeView;
import com.dradario.rhy.CX.v4.weiget.NestGridView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shop manager: the current shop's picture, name and address, and tiles for the shop's jobs. The
 * views are bound by ShopManagerNewActivity_ViewBinding, which sends every tile's click to onClick.
 */
public class ShopManagerNewActivity extends BaseFragmentActivity {

    // Filled by ShopManagerNewActivity_ViewBinding.
    CircleImageView ivShopPic;
    TextView tvShopmanagerShopname;
    TextView tvShopmanagerShopaddress;
    TextView tvDaySales;
    NoticeView tvPrompt;
    LinearLayout auth;
    RelativeLayout rlshopmanagersetting;
    LinearLayout ll_shangmen_er;
    LinearLayout ll_shangmen_san;
    LinearLayout ll_daodian_er;
    LinearLayout ll_daodian_san;
    LinearLayout ll_jishi_er;
    LinearLayout ll_jishi_san;
    LinearLayout ll_dianshang_er;
    LinearLayout ll_dianshang_san;
    ImageView ivShopmanagerSetting;
    LinearLayout llShopManager;
    LinearLayout llShopOrder;
    LinearLayout llShopSerpenson;
    ImageView imageView6;
    LinearLayout llShopMarketing;
    LinearLayout llShopPicture;
    LinearLayout llShopSee;
    LinearLayout llShopPower;
    LinearLayout llShopRegister;
    LinearLayout llShopComplaint;
    LinearLayout llShopLogsetting;
    LinearLayout llShopScan;
    LinearLayout llShopTakefoodcost;
    LinearLayout llShopTakefood;
    LinearLayout llShopScan2;
    LinearLayout llShopMarketing2;
    LinearLayout llShopPicture2;
    LinearLayout llShopSee2;
    LinearLayout llShopPower2;
    LinearLayout llShopComplaint2;
    LinearLayout llShopTakefoodcost2;
    LinearLayout llShopMarketing3;
    LinearLayout llShopPicture3;
    LinearLayout llShopSee3;
    LinearLayout llShopPower3;
    LinearLayout llShopComplaint3;
    LinearLayout llShopLogsetting4;
    LinearLayout llShopMarketing4;
    LinearLayout llShopPicture4;
    LinearLayout llShopSee4;
    LinearLayout llShopPower4;
    LinearLayout llShopComplaint4;
    ImageView back;
    LinearLayout shopLayout;
    NestGridView shopGrid;

    // From the shop detail; the settings row passes the last three on.
    private String shopId;
    private String shopTypeId;
    private String shopClassName;
    private String shopCategoryName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopmanager_new);
        // Must come after setContentView, because binding finds the views in the inflated layout.
        // Before it, every view field, back included, is null.
        ButterKnife.bind(this);
        // The binding gives back no listener.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Started only after binding, since the callback writes to the bound views.
        getShopDetail();
    }

    private void getShopDetail() {
        // Both callbacks hide the progress bar again, so it is cleared whatever the outcome.
        showProgressBar(true);
        // The form body is empty; the request names no shop.
        Map<String, String> map = new HashMap<>();
        HttpUtil.doPostRequest(UrlsConstant.GET_SHOP_DETAIL, map, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                showProgressBar(false);
                try {
                    JSONObject info_json = new JSONObject(responseInfo.result);
                    // optInt gives 0 when status is missing, which reaches the last branch and
                    // just shows msg.
                    int status = info_json.optInt("status");
                    // The fallback text is used only when the reply has no msg.
                    String msg = info_json.optString("msg", "无法连接，请检查网络设置");
                    if (status == 1) {
                        JSONObject data = info_json.optJSONObject("data");
                        MyApplication.getInstance().getImageLoader().displayImage(data.optString("pic"), ivShopPic, MyApplication.option1_1);
                        tvShopmanagerShopname.setText(data.optString("name"));
                        tvShopmanagerShopaddress.setText(data.optString("address"));
                        // Keeps the earlier shopId when the reply has none. Each of the other
                        // three becomes "" when missing.
                        shopId = data.optString("shopId", shopId);
                        shopTypeId = data.optString("shopTypeId");
                        shopClassName = data.optString("shopClassName");
                        shopCategoryName = data.optString("shopCategoryName");
                    } else if (status == -91) {
                        showToast(msg);
                        PublicUtils.reLogin(ShopManagerNewActivity.this);
                    } else {
                        showToast(msg);
                    }
                } catch (JSONException e) {
                    // Only a body that is not valid JSON gets here. It is logged and the screen
                    // stays as it was.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // Every transport failure and every non-2xx status from HttpUtil lands here, with
                // the same text as the success fallback.
                showProgressBar(false);
                showToast("无法连接，请检查网络设置");
            }
        });
    }

    /**
     * Called by every bound tile. Only the tiles whose screens the app holds do anything.
     */
    public void onClick(View v) {
        // Tiles not listed fall to default and do nothing.
        switch (v.getId()) {
            // All four preview tiles open the same goods screen for shopId, which is null until a
            // detail reply has succeeded.
            case R.id.ll_shop_see:
            case R.id.ll_shop_see2:
            case R.id.ll_shop_see3:
            case R.id.ll_shop_see4:
                startActivity(new Intent(this, ToShopShopDetailActivity.class).putExtra("shopId", shopId));
                break;
            // Passes the type and names from the last detail reply. Each is "" if that reply
            // lacked it, and null before any reply.
            case R.id.rl_shopmanager_setting:
                Intent intent = new Intent(this, SettingTypeActivity.class);
                intent.putExtra("shopTypeId", shopTypeId);
                intent.putExtra("shopClassName", shopClassName);
                intent.putExtra("shopCategoryName", shopCategoryName);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
