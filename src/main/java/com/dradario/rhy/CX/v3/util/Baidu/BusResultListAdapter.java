package com.dradario.rhy.CX.v3.util.Baidu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusRouteResult;
import com.dradario.rhy.CX.R;

import java.util.List;

/**
 * The bus plans of a search, one row each with its time and length.
 */
public class BusResultListAdapter extends BaseAdapter {
    private final Context context;
    private final List<BusPath> paths;

    public BusResultListAdapter(Context context, BusRouteResult result) {
        this.context = context;
        this.paths = result.getPaths();
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public BusPath getItem(int position) {
        return paths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_bus_result, parent, false);
        }
        BusPath path = paths.get(position);
        TextView title = (TextView) convertView.findViewById(R.id.bus_path_title);
        TextView des = (TextView) convertView.findViewById(R.id.bus_path_des);
        title.setText("方案" + (position + 1));
        des.setText(AMapUtil.getFriendlyTime((int) path.getDuration()) + "("
                + AMapUtil.getFriendlyLength((int) path.getDistance()) + ")");
        return convertView;
    }
}
