/*
 * Lets the user change a shop's group and its category, then posts the new pair of ids to the
 * server. Startup reads the current labels and the shop type from the Intent, shows the labels,
 * and fetches the groups for that type into zuList. Tapping either row opens a bottom dialog.
 * Picking a group stores its id, clears the category and fetches that group's categories into
 * leiList, which the category dialog then lists. Commit needs both labels, closes at once if they
 * match the starting ones, and otherwise posts the stored ids, closing only when the reply has
 * status 1.
 */
package com.dradario.rhy.CX.v4.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SettingTypeActivity extends BaseFragmentActivity {

    @ViewInject(R.id.iv_back)
    private LinearLayout iv_back;
    @ViewInject(R.id.shop_zu)
    private RelativeLayout shop_zu;
    @ViewInject(R.id.tv_zu)
    private TextView tv_fenzu;
    @ViewInject(R.id.tv_class)
    private TextView tv_class;
    private final static String TAG = "SettingTypeActivity";
    /**
     * Shop type id from the Intent extra "shopTypeId". It is the only parameter of the group
     * request.
     */
    String shopType;
    /**
     * Id of the group picked in the dialog. It stays null until the user picks one, and it is sent
     * both to fetch categories and on commit.
     */
    String shopClassId;
    @ViewInject(R.id.shop_classify)
    private RelativeLayout shop_classify;
    @ViewInject(R.id.commit_bt)
    private Button commit_bt;
    /**
     * Groups for shopType, filled by getZuListInfo1. The group dialog reads this list by row
     * position, so row order must match list order.
     */
    ArrayList<ZuBean> zuList = new ArrayList<ZuBean>();
    /**
     * Categories of the last picked group. It is filled only by getLeiListInfo, so it stays empty,
     * and the category dialog has no rows, until a group is chosen.
     */
    ArrayList<LeiBean> leiList = new ArrayList<LeiBean>();
    /**
     * Starting labels from the Intent. Commit compares the current labels against these to decide
     * whether anything changed.
     */
    String className = "";
    String categoryName;
    /**
     * Id of the picked category. It is reset to null whenever a group is picked, so it never
     * belongs to an earlier group.
     */
    String  shopCategoryId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settingtype);
        // Order matters: initView injects views from the layout just set, and initData then writes
        // to those views.
        initView();
        initData();
    }

    private void initView() {
        ViewUtils.inject(this);
    }

    private void initData() {
        shopType = getIntent().getStringExtra("shopTypeId");
        className=getIntent().getStringExtra("shopClassName");
        categoryName=getIntent().getStringExtra("shopCategoryName");
        tv_fenzu.setText(getIntent().getStringExtra("shopClassName"));
        tv_class.setText(getIntent().getStringExtra("shopCategoryName"));
        // Only the groups are fetched at start. Categories load after a group is picked.
        getZuListInfo1();
    }

    @OnClick({R.id.commit_bt, R.id.iv_back, R.id.shop_zu, R.id.shop_classify})
    public void onClick(View v) {
        String zu;
        String lei;
        switch (v.getId()) {
            case R.id.commit_bt:
                zu = tv_fenzu.getText().toString();
                lei = tv_class.getText().toString();
                // Both labels must be non-empty. Right after a group is picked the category label
                // is empty, so commit stops here until a category is chosen too.
                if (TextUtils.isEmpty(zu)) {
                    showToast("请选择行业分组");
                    break;
                } else if (TextUtils.isEmpty(lei)) {
                    showToast("请选择行业分类");
                    break;
                }
                // Only the label text is compared. Any difference posts the ids chosen in the
                // dialogs, and the screen closes once the reply says they were saved.
                if (className.equals(zu)&&categoryName.equals(lei)){
                    finish();
                }else {
                    changeShopType(shopClassId,shopCategoryId);
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.shop_zu:
                chooseLeiDialog1("zu");
                break;
            case R.id.shop_classify:
                chooseLeiDialog1("lei");
                break;
        }
    }

    /**
     * Posts the chosen classId and categoryId; a saved reply closes the screen.
     */
    private void changeShopType(String shopClassID, String categoryID) {
        // Both callbacks turn the progress bar off first, so it clears whatever the outcome.
        showProgressBar(true);
        Map<String,String> map = new HashMap<>();
        map.put("classId",shopClassID);
        map.put("categoryId",categoryID);
        HttpUtil.doPostRequest(UrlsConstant.SET_SHP_CLASS, map, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                showProgressBar(false);
                LogUtil.e(TAG,"店铺分类："+responseInfo.result);
                try {
                    JSONObject info_json = new JSONObject(responseInfo.result);
                    // optInt gives 0 when "status" is missing, which falls through to the last
                    // branch.
                    int status = info_json.optInt("status");
                    // The fallback text is shown only when the reply has no "msg" key.
                    String msg = info_json.optString("msg","无法连接，请检查网络设置");
                    if (status==1){
                        showToast("修改成功");
                        finish();
                    }else if (status==-91) {
                        showToast(msg);
                        PublicUtils.reLogin(SettingTypeActivity.this);
                    } else {
                        showToast(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(HttpException e, String s) {
                showProgressBar(false);
                showToast("无法连接，请检查网络设置");
                LogUtil.e(TAG,"店铺设置分类code="+e.getExceptionCode());
            }
        });
    }

    /**
     * Shows a bottom dialog listing names. type must be "zu" (groups) or "lei" (categories). Any
     * other value shows the dialog with no title set and no adapter.
     */
    private void chooseLeiDialog1(String type) {
        LayoutInflater inflater = LayoutInflater.from(this);
        View layout = inflater.inflate(R.layout.dialog_choose_lei, null);//加载布局文件
        // A new dialog is built on each tap, so its rows reflect zuList or leiList as they are at
        // that moment.
        final Dialog showdialog = new Dialog(this, R.style.DefaultDialog);
        showdialog.setContentView(layout);
        WindowManager wManager = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        Display display = wManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = showdialog.getWindow().getAttributes();
        // The dialog spans the full display width. The attributes are written back with
        // setAttributes below for the width to apply.
        lp.width = display.getWidth(); // 设置宽度
        Window dialogWindow = showdialog.getWindow();
        dialogWindow.setAttributes(lp);
        dialogWindow.setWindowAnimations(R.style.ButtomInOutAnim);//添加动画
        dialogWindow.setGravity(Gravity.BOTTOM); //此处可以设置dialog显示的位置
        showdialog.setCanceledOnTouchOutside(true); //外部点击取消
        // The views are looked up through the dialog window because the inflated layout is its
        // content view.
        ListView lvfs_lei = (ListView) dialogWindow.findViewById(R.id.lvfs_lei);
        TextView tv_zu_lei = (TextView) dialogWindow.findViewById(R.id.tv_zu_lei);
        MyLeiOrZuAdapter adapter;
        List<String> list = new ArrayList<>();
        if (type.equals("zu")) {
            tv_zu_lei.setText("请选择分组");
            list.clear();
            for (int i=0;i<zuList.size();i++){
                list.add(zuList.get(i).getName());
            }
            adapter = new MyLeiOrZuAdapter(SettingTypeActivity.this, list);
            LogUtil.e(TAG,"java.lang.NullPointerException  adapter= " + adapter+"------------------ list"+list.toString()+"-------"+list.size());
            lvfs_lei.setAdapter(adapter);
            // position indexes zuList directly because list was built from zuList in the same
            // order.
            lvfs_lei.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    showdialog.dismiss();
                    tv_fenzu.setText(zuList.get(position).getName());
                    shopClassId=zuList.get(position).getShopClassId();
                    // The category belongs to the group, so it is picked again.
                    tv_class.setText("");
                    shopCategoryId=null;
                    // leiList is replaced only when the reply arrives. Until then, the category
                    // dialog lists whatever leiList held before.
                    getLeiListInfo();
                }
            });
        } else if (type.equals("lei")) {
            tv_zu_lei.setText("请选择分类");
            list.clear();
           for (int i=0;i<leiList.size();i++){
               list.add(leiList.get(i).getName());
           }
            adapter = new MyLeiOrZuAdapter(SettingTypeActivity.this, list);
            lvfs_lei.setAdapter(adapter);
            lvfs_lei.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    showdialog.dismiss();
                    tv_class.setText(leiList.get(position).getName());
                    // Only the category id changes here. shopClassId keeps the group picked
                    // earlier.
                    shopCategoryId=leiList.get(position).getShopCategoryId();
                }
            });
        }
        showdialog.show();
    }

    /**
     * Shows plain name strings, one row per entry. The dialog builds a new instance each time it
     * opens.
     */
    class MyLeiOrZuAdapter extends BaseAdapter {
        private List<String> list;
        private Context context;

        public MyLeiOrZuAdapter(Context context, List<String> list) {
            this.context = context;
            this.list = list;
        }

        @Override
        public int getCount() {
            // A null list counts as empty, so the ListView shows no rows instead of failing.
            return list == null ? 0 : list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A recycled row already carries its ViewHolder in the tag, so inflation and view
            // lookups happen only for new rows.
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.item_openshop_lei, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tvItemLei.setText(list.get(position));
            // The text colour and the hidden select icon are set on every bind, so a reused row
            // looks the same as a new one.
            holder.tvItemLei.setTextColor(getResources().getColor(R.color.tv2));
            holder.ivSelect.setVisibility(View.GONE);
            return convertView;
        }

        /**
         * ButterKnife fills these fields from the row through the generated ViewBinding. The
         * fields are package-visible so that class can assign them.
         */
        class ViewHolder {
            @BindView(R.id.tv_item_lei)
            TextView tvItemLei;
            @BindView(R.id.iv_select)
            ImageView ivSelect;
            @BindView(R.id.ll)
            FrameLayout ll;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Fetches the groups for shopType and appends each one to zuList in reply order.
     */
    private void getZuListInfo1() {
        showProgressBar(true);
        Map<String, String> map = new HashMap<>();
        map.put("shopTypeId", shopType);
        HttpUtil.doPostRequest(UrlsConstant.GET_NORMAL_TYPE_URL, map, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                showProgressBar(false);
                LogUtil.e(TAG, "分组" + responseInfo.result);
                try {
                    JSONObject info_json = new JSONObject(responseInfo.result);
                    int status = info_json.optInt("status");
                    String msg = info_json.optString("msg", "无法连接，请检查网络设置");
                    if (status == 1) {
                        JSONArray data_json = info_json.optJSONArray("data");
                        // If "data" is absent, optJSONArray returns null and the call on it
                        // throws, which the catch below only prints.
                        for (int i = 0; i < data_json.length(); i++) {
                            ZuBean bean = new ZuBean();
                            JSONObject j = data_json.optJSONObject(i);
                            bean.setName(j.optString("name"));
                            bean.setPic(j.optString("pic"));
                            bean.setShopClassId(j.optString("shopClassId"));
                            bean.setSort(j.optInt("sort"));
                            zuList.add(bean);

                        }
                    } else if (status == -91) {
                        showToast(msg);
                        PublicUtils.reLogin(SettingTypeActivity.this);
                    } else {
                        showToast(msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(HttpException e, String s) {
                showProgressBar(false);
                showToast("无法连接，请检查网络设置");
                LogUtil.e(TAG, "请求组code=" + e.getExceptionCode());
            }
        });
    }

    /**
     * Fetches the categories of the group in shopClassId. The value is read when the request is
     * built, so the group click sets it before calling.
     */
    private void getLeiListInfo() {
        showProgressBar(true);
        Map<String, String> map = new HashMap<>();
        map.put("shopClassId", shopClassId);
        HttpUtil.doPostRequest(UrlsConstant.GET_NORMAL_LEI_URL, map, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                showProgressBar(false);
                LogUtil.e(TAG, "分类" + responseInfo.result);
                try {
                    JSONObject info_json = new JSONObject(responseInfo.result);
                    int status = info_json.optInt("status");
                    String msg = info_json.optString("msg", "无法连接，请检查网络设置");
                    if (status == 1) {
                        JSONArray data_json = info_json.optJSONArray("data");
                        // Clearing before filling keeps only the categories of the latest group.
                        leiList.clear();
                        for (int i = 0; i < data_json.length(); i++) {
                            JSONObject jObject = data_json.optJSONObject(i);
                            LeiBean bean = new LeiBean();
                            bean.setName(jObject.optString("name"));
                            bean.setShopCategoryId(jObject.optString("shopCategoryId"));
                            bean.setShopCount(jObject.optInt("shopCount"));
                            bean.setSort(jObject.optInt("sort"));
                            leiList.add(bean);
                        }
                    } else if (status == -91) {
                        showToast(msg);
                        PublicUtils.reLogin(SettingTypeActivity.this);
                    } else {
                        showToast(msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                showProgressBar(false);
                showToast("无法连接，请检查网络设置");
                LogUtil.e(TAG, "请求分类code=" + e.getExceptionCode());
            }
        });
    }

    /**
     * One group from the reply. name labels its dialog row, and shopClassId is the value commit
     * posts.
     */
    class ZuBean {
        private String name;
        private String pic;
        private String shopClassId;
        private int sort;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getShopClassId() {
            return shopClassId;
        }

        public void setShopClassId(String shopClassId) {
            this.shopClassId = shopClassId;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }
    }

    /**
     * One category from the reply. name labels its dialog row, and shopCategoryId is the value
     * commit posts.
     */
    class LeiBean {
        private String name;
        private String shopCategoryId;
        private int shopCount;
        private int sort;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getShopCategoryId() {
            return shopCategoryId;
        }

        public void setShopCategoryId(String shopCategoryId) {
            this.shopCategoryId = shopCategoryId;
        }

        public int getShopCount() {
            return shopCount;
        }

        public void setShopCount(int shopCount) {
            this.shopCount = shopCount;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }
    }

}
