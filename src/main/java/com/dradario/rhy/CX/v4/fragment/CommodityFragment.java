/*
 * Shows one shop's goods in two panes: a list of categories on the left and the goods of the
 * selected category on the right. When the view is created, the shop id is read from PublicUtils
 * and a shop-detail request fills the category list. When that succeeds, the first category is
 * checked and a second request loads its goods. Clicking a category marks it, puts its name in the
 * header text and loads goods for its id. Each adapter holds the same ArrayList that the callbacks
 * clear and refill in place, so a notifyDataSetChanged call is enough to redraw. Goods rows read
 * their cart count from GoodsUtils, and the add and minus buttons change that cache and then
 * redraw.
 */
package com.dradario.rhy.CX.v4.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dradario.rhy.CX.MyApplication;
import com.dradario.rhy.CX.R;
import com.dradario.rhy.CX.v3.BaseFragment;
import com.dradario.rhy.CX.v3.adapter.BaseArrayListAdapter;
import com.dradario.rhy.CX.v3.bean.GoodsBean;
import com.dradario.rhy.CX.v3.bean.ShopInfoGoodsCategory;
import com.dradario.rhy.CX.v3.util.GoodsUtils;
import com.dradario.rhy.CX.v3.util.HttpUtil;
import com.dradario.rhy.CX.v3.util.JsonUtil;
import com.dradario.rhy.CX.v3.util.LogUtil;
import com.dradario.rhy.CX.v3.util.PublicUtils;
import com.dradario.rhy.CX.v3.util.UrlsConstant;
import com.dradario.rhy.CX.v3.view.ListViewForScrollView;
import com.dradario.rhy.CX.v4.activity.GoodDetailActivity;
import com.jauker.widget.BadgeView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CommodityFragment extends BaseFragment {

    /**
     * Log tag used by the category click listener; the goods adapter uses its own static TAG.
     */
    String TAG = "CommodityFragment";
    @ViewInject(R.id.goodscategory_lv)
    private ListView goodscategory_lv;
    @ViewInject(R.id.goodslists_lv)
    private ListViewForScrollView goodslists_lv;
    @ViewInject(R.id.item_tv_bian)
    private TextView item_tv_bian;
    /**
     * Both adapters keep a reference to goodsCategoryList or mGoodsList rather than a copy, so
     * changes made to those lists show up after notifyDataSetChanged.
     */
    private myGoodsCategoryAdapter leftAdapter;
    private mGoodsAdapter mgoodsAdapter;
    private Activity myActivity;
    private View view;
    /**
     * Set once in onCreateView, so a later change to PublicUtils.shopid is not seen by this
     * fragment instance; sent as "shopId" in both requests.
     */
    private String shopId;
    private String shopphone;
    private BadgeView chatBadgeView;
    public BadgeView badgeView;
    int headerStage = 1;
    private String selerId = "";
    private ArrayList<ShopInfoGoodsCategory> goodsCategoryList = new ArrayList<>();
    private ArrayList<GoodsBean> mGoodsList = new ArrayList<>();
    /**
     * Nothing in this code changes page from 1, so each successful goods load replaces mGoodsList
     * instead of appending to it.
     */
    private int page = 1;
    /**
     * Taken from the first category after a category load or from the clicked row; it is an empty
     * string when the clicked row has no usable id. Sent as "categoryId".
     */
    private String goodsCategoryId;

    private int isFavorite = 0;

    boolean isExist = false;

    public CommodityFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Kept for PublicUtils.reLogin and as the goods adapter's context.
        myActivity = getActivity();
        view = inflater.inflate(R.layout.fragment_commodity, container, false);
        PublicUtils.getInstance();
        shopId = PublicUtils.shopid;

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews relies on the view field assigned in onCreateView, so it must run after
        // onCreateView returns.
        initData();
        initViews();
    }

    private void initData() {
    }

    //绑定UI
    private void initViews() {

        // Fills the @ViewInject fields from the inflated layout; every use of goodscategory_lv,
        // goodslists_lv and item_tv_bian below depends on this running first.
        ViewUtils.inject(this, view);

        LogUtil.e("Fragment中的shopID--", shopId + "-------------------------");
        // Only starts the request; the list and the first goods load are filled in later by its
        // callback.
        getCategoryList();

        /**
         * 商品分类的listview
         */
        leftAdapter = new myGoodsCategoryAdapter(goodsCategoryList);
        goodscategory_lv.setAdapter(leftAdapter);
        goodscategory_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The position indexes goodsCategoryList directly, one row per element.
                String newgoodsCategoryId = goodsCategoryList.get(position).getGoodsCategoryId();
                LogUtil.e(TAG, "---newgoodsCategoryId" + newgoodsCategoryId);
                // Null, "" and the literal text "null" all count as no id. For example, a category
                // parsed with id "null" goes to the else branch.
                if (newgoodsCategoryId != null && !newgoodsCategoryId.equals("") && !newgoodsCategoryId.equals("null")) {
                    // Clears every flag so that only the clicked row is drawn as selected.
                    for (int i = 0; i < goodsCategoryList.size(); i++) {
                        goodsCategoryList.get(i).setIsCheck(false);
                    }
                    goodsCategoryList.get(position).setIsCheck(true);
                    item_tv_bian.setText(goodsCategoryList.get(position).getName());
                    leftAdapter.notifyDataSetChanged();
                    goodsCategoryId = newgoodsCategoryId;
                    // The request is asynchronous, so the notify on the next line redraws the old
                    // goods; the new goods appear in onSuccess.
                    getGoodsListByCategory();
                    mgoodsAdapter.notifyDataSetChanged();
                } else {
                    for (int i = 0; i < goodsCategoryList.size(); i++) {
                        goodsCategoryList.get(i).setIsCheck(false);
                    }
                    goodsCategoryList.get(position).setIsCheck(true);
                    leftAdapter.notifyDataSetChanged();

                    // With no id, an empty categoryId is still sent. The local list is cleared at
                    // once so the previous category's goods do not stay visible while the request
                    // runs.
                    goodsCategoryId = "";
                    getGoodsListByCategory();
                    mGoodsList.clear();
                    mgoodsAdapter.notifyDataSetChanged();

                    item_tv_bian.setText(goodsCategoryList.get(position).getName());

                }
            }
        });

        /**
         * 利用listview显示商品
         */
        mgoodsAdapter = new mGoodsAdapter(myActivity, mGoodsList, true);
        goodslists_lv.setAdapter(mgoodsAdapter);
    }

    /**
     * Posts shopId, categoryId and page. On status 1 the "data" array replaces mGoodsList; on -91
     * the user is sent to log in again; any other status shows the server message.
     */
    private void getGoodsListByCategory() {//获取商品信息
        // Shown here and hidden in both onSuccess and onFailure.
        showProgressBar(true);
        Map<String, String> map = new HashMap<>();
        map.put("shopId", shopId);
        map.put("categoryId", goodsCategoryId);
        map.put("page", String.valueOf(page));
        HttpUtil.doPostRequest(UrlsConstant.GOODSLIST_OF_CATEGORY, map, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                showProgressBar(false);
                LogUtil.e("SHOPINFO:", responseInfo.result);
                try {
                    JSONObject info_json = new JSONObject(responseInfo.result);
                    // optInt gives 0 when "status" is missing, so such a reply takes the final
                    // else branch and shows msg.
                    int status = info_json.optInt("status");
                    // When the reply has no "msg", the fallback network-error text is shown
                    // instead.
                    String msg = info_json.optString("msg", "无法连接，请检查网络设置");
                    // 加载成功
                    if (status == 1) {
                        // "data" is parsed as an array of GoodsBean objects.
                        ArrayList<GoodsBean> goods = JsonUtil.json2beans(info_json.optString("data"), GoodsBean.class);
                        LogUtil.e("goods 右半边", "-----" + goods.size());
                        // With page 1 the old goods are dropped, so the list holds only the newest
                        // reply.
                        if (page == 1)
                            mGoodsList.clear();
                        mGoodsList.addAll(goods);
                        LogUtil.e("mGoodsList 右半边", "-----" + mGoodsList.size());
                        goodslists_lv.setAdapter(mgoodsAdapter);
                        mgoodsAdapter.notifyDataSetChanged();
                    } else if (status == -91) {
                        showToast(msg);
                        PublicUtils.reLogin(myActivity);
                        // 服务器错误或不可预料的其他错误
                    } else {
                        showToast(msg);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                showProgressBar(false);
                // A failed request leaves mGoodsList as it was; only the toast reports the error.
                showToast("无法连接，请检查网络设置");
                LogUtil.e("code=" + e.getExceptionCode());

            }
        });
    }

    /**
     * 分类列表
     */

    private void getCategoryList() {
        // Hidden again in whichever callback runs.
        showProgressBar(true);
        Map<String, String> map = new HashMap<>();
        map.put("shopId", shopId);
        HttpUtil.doPostRequest(UrlsConstant.GET_SHOP_DETAIL, map,
                new RequestCallBack<String>() {

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        showProgressBar(false);
                        LogUtil.e("店铺详情里的商品分类", responseInfo.result);
                        try {
                            JSONObject info_json = new JSONObject(responseInfo.result);
                            int status = info_json.optInt("status");
                            String msg = info_json.optString("msg", "无法连接，请检查网络设置");
                            // 加载成功
                            if (status == 1) {
                                // Here "data" is an object, and the categories sit in its
                                // "categoryList" array. The "[]" default yields an empty list when
                                // that key is absent.
                                JSONObject data_json = info_json.optJSONObject("data");//商品类别列表
                                // Clears and refills the same list instance the left adapter
                                // holds, instead of assigning a new list.
                                goodsCategoryList.clear();
                                goodsCategoryList.addAll(JsonUtil.json2beans(data_json.optString("categoryList", "[]"), ShopInfoGoodsCategory.class));
                                leftAdapter.notifyDataSetChanged();
                                // An empty category list sets no selection, leaves goodsCategoryId
                                // unchanged and makes no goods request.
                                if (goodsCategoryList.size() != 0) {
                                    // headerStage starts at 1 and becomes 2 after the first
                                    // non-empty load, so the header text is filled only once;
                                    // later reloads leave whatever category the user picked in the
                                    // header.
                                    if (headerStage == 1) {
                                        item_tv_bian.setText(goodsCategoryList.get(0).getName());
                                        headerStage = 2;
                                    }

                                    // Every load resets the selection to the first category, even
                                    // when headerStage keeps the header text unchanged.
                                    goodsCategoryId = goodsCategoryList.get(0).getGoodsCategoryId();
                                    LogUtil.e("左边部分----", goodsCategoryList.get(0).getGoodsCategoryId() + "-------");
                                    for (ShopInfoGoodsCategory shopInfoGoodsCategory : goodsCategoryList) {
                                        LogUtil.e("商品分类中的分类", shopInfoGoodsCategory.getGoodsCategoryId() + "----------------" + shopInfoGoodsCategory.getName());
                                    }
                                    // The list was just rebuilt from the reply, so this is the
                                    // only checked row.
                                    goodsCategoryList.get(0).setIsCheck(true);
                                    mgoodsAdapter.notifyDataSetChanged();
                                    // Chains the goods load for the first category onto a
                                    // successful category load.
                                    getGoodsListByCategory();
                                }
                            } else if (status == -91) {
                                showToast(msg);
                                PublicUtils.reLogin(myActivity);
                                // 服务器错误或不可预料的其他错误
                            } else {
                                showToast(msg);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        showProgressBar(false);
                        showToast("无法连接，请检查网络设置");
                        LogUtil.e("code=" + e.getExceptionCode());

                    }
                });
    }

    /**
     * Draws one category row; the row's look follows the bean's isCheck flag.
     */
    class myGoodsCategoryAdapter extends BaseArrayListAdapter {
        private ArrayList<ShopInfoGoodsCategory> beans;

        public myGoodsCategoryAdapter(ArrayList<ShopInfoGoodsCategory> beans) {
            super(getActivity(), beans);
            this.beans = beans;
        }

        @Override
        public int getContentView() {
            return R.layout.item_shoptype;
        }

        @Override
        public void onInitView(View view, int position) {
            ShopInfoGoodsCategory bean = beans.get(position);
            TextView mark_tv = (TextView) get(view, R.id.mark_tv);
            TextView name_tv = (TextView) get(view, R.id.name_tv);
            // Every row is first given the unchecked look and is changed only when isCheck is
            // true, so its appearance depends solely on the current bean.
            mark_tv.setVisibility(View.INVISIBLE);
            name_tv.setTextColor(Color.parseColor("#666666"));
            view.setBackgroundResource(R.color.scream_bg_color);
            if (bean.isCheck()) {
                view.setBackgroundResource(R.color.white);
                mark_tv.setVisibility(View.VISIBLE);
                name_tv.setTextColor(getResources().getColor(R.color.text_new_black));
            }
            name_tv.setText(bean.getName());
        }
    }

    /**
     * 添加 商品列表的适配器
     */

    class mGoodsAdapter extends BaseArrayListAdapter {
        private static final String TAG = "mGoodsAdapter";

        private List<GoodsBean> goodsList;
        private boolean isFromHome;

        public mGoodsAdapter(Context context, List<GoodsBean> goods,
                             boolean isFromHome) {
            super(context, goods);
            this.goodsList = goods;
            this.isFromHome = isFromHome;

        }

        @Override
        public int getContentView() {
            return R.layout.item_shopinfo_commodity_right;
        }

        @Override
        public void onInitView(View view, final int position) {
            final GoodsBean bean = goodsList.get(position);
            ImageView img_logo_iv = (ImageView) get(view, R.id.img_logo_iv);
            TextView name_tv = (TextView) get(view, R.id.name_tv);
            TextView salesnum_tv = (TextView) get(view, R.id.salesnum_tv);
            TextView price_tv = (TextView) get(view, R.id.price_tv);
            TextView old_price_tv = (TextView) get(view, R.id.old_price_tv);
            TextView tv_no = (TextView) get(view, R.id.tv_no);
            TextView tv_praise_rate = (TextView) get(view, R.id.tv_praise_rate);
            TextView tv_brief = (TextView) get(view, R.id.tv_brief);
            TextView tv_zhekou = (TextView) get(view, R.id.tv_zhekou);
            // The discount label is hidden for every row.
            tv_zhekou.setVisibility(View.GONE);
            ImageView img_add_ib = (ImageView) get(view, R.id.img_add_ib);
            ImageView img_minus_ib = (ImageView) get(view, R.id.img_minus_ib);
            TextView number_tv = (TextView) get(view, R.id.number_tv);
            if (goodsList.size() < 1) {
                tv_no.setVisibility(View.VISIBLE);
                LogUtil.e(TAG, "进入 为空-----" + bean.getName());
            } else {
                tv_no.setVisibility(View.GONE);
                MyApplication.getInstance().getImageLoader()
                        .displayImage(
                                bean.getPics().isEmpty() ? null : bean.getPics().get(0).getPicUrl(),
                                img_logo_iv, MyApplication.option1_1);
                name_tv.setText(bean.getName());
                salesnum_tv.setText("已售：" + bean.getSalesNum());
                tv_brief.setText(bean.getContent());
                // getPrice is shown in the old-price view and getEprice in the current-price view,
                // each prefixed with "¥ ".
                old_price_tv.setText("¥ " + bean.getPrice());
                price_tv.setText("¥ " + bean.getEprice());
            }
            // Passes the goods id under the extra key "goodId".
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // 进入商品详情界面
                    context.startActivity(new Intent(context,
                            GoodDetailActivity.class).putExtra("goodId",
                            bean.getGoodsId()));
                }
            });

            // The count comes from the cart cache, not from the bean. For a count of 0 the minus
            // button and number stay invisible; for 3 both are shown and the number reads "3".
            int goodsCount = GoodsUtils.getCountFromCacheGoods(bean.getGoodsId());
            number_tv.setText(goodsCount + "");
            img_minus_ib.setVisibility(View.INVISIBLE);
            number_tv.setVisibility(View.INVISIBLE);
            if (goodsCount > 0) {
                img_minus_ib.setVisibility(View.VISIBLE);
                number_tv.setVisibility(View.VISIBLE);
            }
            img_add_ib.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Changes the cart cache; the whole list is then redrawn so this row reads its
                    // new count through getCountFromCacheGoods.
                    GoodsUtils.addToShopCar(context, bean);

                    notifyDataSetChanged();
                }
            });
            img_minus_ib.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The minus button is only visible when the count is above 0, so this runs
                    // only for goods already in the cache.
                    GoodsUtils.delToCacheGoods(bean);
                    notifyDataSetChanged();
                }
            });
        }
    }

}
