/*
 * Lists the plans of one bus search. BaseArrayListAdapter counts and inflates rows over
 * result.getPaths(), and onInitView fills each row from that same list. Rows are numbered from 1,
 * and each shows the plan's time and length through AMapUtil.
 */
package com.dradario.rhy.CX.v3.util.Baidu;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusRouteResult;
import com.dradario.rhy.CX.R;
import com.dradario.rhy.CX.v3.adapter.BaseArrayListAdapter;

import java.util.List;

/**
 * The bus plans of a search, one row each with its time and length.
 */
public class BusResultListAdapter extends BaseArrayListAdapter {
    private final List<BusPath> paths;

    public BusResultListAdapter(Context context, BusRouteResult result) {
        super(context, result.getPaths());
        // Keeps the list the base class counts, typed as BusPath, so every position from getCount
        // resolves here.
        this.paths = result.getPaths();
    }

    @Override
    public int getContentView() {
        return R.layout.item_bus_result;
    }

    @Override
    public void onInitView(View view, int position) {
        // Position 0 is titled 方案1. A plan of 2400 s and 5000 m reads 40分钟(5.0公里).
        BusPath path = paths.get(position);
        ((TextView) get(view, R.id.bus_path_title)).setText("方案" + (position + 1));
        ((TextView) get(view, R.id.bus_path_des)).setText(AMapUtil.getFriendlyTime((int) path.getDuration())
                + "(" + AMapUtil.getFriendlyLength((int) path.getDistance()) + ")");
    }
}
