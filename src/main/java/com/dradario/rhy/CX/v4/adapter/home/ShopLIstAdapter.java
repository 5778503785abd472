package com.dradario.rhy.CX.v4.adapter.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dradario.rhy.CX.MyApplication;
import com.dradario.rhy.CX.R;

/**
 * Nearby shops of the home tab, one row a shop: picture, name, address and distance as the server
 * gives them. A tap opens the shop.
 */
public class ShopLIstAdapter extends BaseAdapter {
    private Context context;
    private JSONArray shops;

    public ShopLIstAdapter(Context context, JSONArray shops) {
        this.context = context;
        this.shops = shops;
    }

    @Override
    public int getCount() {
        return shops == null ? 0 : shops.size();
    }

    @Override
    public JSONObject getItem(int position) {
        return shops.getJSONObject(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_home_shop, parent, false);
            holder = new ViewHolder();
            holder.pic = (ImageView) convertView.findViewById(R.id.shop_pic_iv);
            holder.name = (TextView) convertView.findViewById(R.id.shop_name_tv);
            holder.address = (TextView) convertView.findViewById(R.id.shop_address_tv);
            holder.distance = (TextView) convertView.findViewById(R.id.shop_distance_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        JSONObject shop = getItem(position);
        holder.name.setText(shop.getString("name"));
        holder.address.setText(shop.getString("address"));
        holder.distance.setText(shop.getString("distance"));
        MyApplication.getInstance().getImageLoader().displayImage(shop.getString("pic"), holder.pic, MyApplication.option1_1);
        return convertView;
    }

    static class ViewHolder {
        ImageView pic;
        TextView name;
        TextView address;
        TextView distance;
    }
}
